/*
 * Builds localized display strings for markets and makes trimmed copies of market DTOs. The format
 * methods take the application context from DalveNoApplication, so callers need no Context.
 */
package app.common;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DialogUtils;
import util.ValidationUtils;

public class MarketTextFormatter {

    public static String formatSolnoToAndName(MarketDTO market) {
        String levelName = null;
        String marketName = null;
        if (market != null) {
            SolnoToDTO solnoTo = market.getSolnoTo();
            // A null market or a null level leaves both parts null; DialogUtils.getDisplayText
            // decides what is shown for them.
            levelName = solnoTo != null ? solnoTo.getSolnoToName() : null;
            marketName = market.getMarketName();
        }
        DalveNoApplication appInstance = DalveNoApplication.getInstance();
        Context context = appInstance.getApplicationContext();
        // Locale.US keeps digits and formatting the same whatever the device language.
        return String.format(Locale.US, context.getString(R.string.market_level_and_name_tv), DialogUtils.getDisplayText(context, levelName), DialogUtils.getDisplayText(context, marketName));
    }

    /**
     * Copies only the id, the name, the level's id and name, and each parent's id and name. A
     * parent's own level and parents are not carried over, and null parents are skipped.
     */
    public static MarketDTO copyMarket(MarketDTO source) {
        if (source == null) return null;

        MarketDTO market = new MarketDTO();
        market.setId(source.getId());
        market.setMarketName(source.getMarketName());

        SolnoToDTO sourceLevel = source.getSolnoTo();
        if (sourceLevel != null) {
            SolnoToDTO level = new SolnoToDTO();
            level.setId(sourceLevel.getId());
            level.setSolnoToName(sourceLevel.getSolnoToName());
            market.setSolnoTo(level);
        }

        List<MarketDTO> parentMarkets = source.getParentMarketList();
        // An empty or null parent list leaves the copy's parent list unset.
        if (ValidationUtils.isNotEmpty(parentMarkets)) {
            List<MarketDTO> parentList = new ArrayList<>();
            for (MarketDTO parent : parentMarkets) {
                if (parent == null) continue;
                MarketDTO copiedParent = new MarketDTO();
                copiedParent.setId(parent.getId());
                copiedParent.setMarketName(parent.getMarketName());
                parentList.add(copiedParent);
            }
            market.setParentMarketList(parentList);
        }

        return market;
    }

    /**
     * A null list gives null and an empty list gives an empty list; null elements stay null at the
     * same index because copyMarket returns null for them.
     */
    public static List<MarketDTO> copyMarkets(List<MarketDTO> sourceList) {
        List<MarketDTO> destinationList = null;
        if (sourceList != null) {
            destinationList = new ArrayList<>();
            for (MarketDTO source : sourceList) {
                destinationList.add(copyMarket(source));
            }
        }
        return destinationList;
    }

    public static String formatNameAndCode(MarketDTO market) {
        String name = null;
        String code = null;
        if (market != null) {
            name = market.getMarketName();
            code = market.getMarketCode();
        }
        Context context = DalveNoApplication.getInstance().getApplicationContext();
        // Same pattern as formatSolnoToAndName, with the market code in place of the level name.
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getDisplayText(context, name), DialogUtils.getDisplayText(context, code));
    }
}
