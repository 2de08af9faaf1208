/*
 * Shows a dialog that lists the additional fields of one monthly KPI detail as name and score
 * rows. The DTO is stored as a Serializable in the fragment arguments and read back in
 * onCreateView. Each map entry then becomes a row built by createItemView, using the context
 * captured in onAttach.
 */
package app.report;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.PersonMonthlyKpiDetailDTO;
import com.dalveno.lovello.R;

import util.DialogUtils;

import java.util.Map;

public class KpiDetailDialogFragment extends DialogFragment {

    /**
     * Set in onAttach, so createItemView can run only once the fragment is attached.
     */
    private Context context;

    /**
     * Keeping the DTO in the arguments Bundle rather than in a field lets it survive when the
     * system recreates the fragment.
     */
    public static KpiDetailDialogFragment newInstance(PersonMonthlyKpiDetailDTO detailList) {
        KpiDetailDialogFragment fragment = new KpiDetailDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMETER1, detailList);
        fragment.setArguments(args);
        return fragment;
    }

    private View createItemView(String name, String score) {
        // Inflated with no parent, so layout attributes on the row root that need a parent are
        // ignored; the row is attached later through addView.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_kpi, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvScore = view.findViewById(R.id.tv_score);
        TextView tvAchievedScore = view.findViewById(R.id.tv_achieved_score);
        View viewBorder = view.findViewById(R.id.view_border);
        tvName.setText(DialogUtils.getDisplayText(context, name));
        tvScore.setText(DialogUtils.getDisplayText(context, score));
        // Rows here show only a name and a score, so the achieved-score text and the border are
        // hidden.
        DialogUtils.setVisible(tvAchievedScore, false);
        DialogUtils.setVisible(viewBorder, false);
        return view;
    }

    private static final String ARG_PARAMETER1 = "KPI_DETAILS";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kpi_dialog, container, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // requestFeature must run before the window receives its content, which is why the
            // title is removed while the view is still being created.
            if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        PersonMonthlyKpiDetailDTO detail = null;
        // receive arguments
        Bundle args = getArguments();
        if (args != null) {
            detail = (PersonMonthlyKpiDetailDTO) args.getSerializable(ARG_PARAMETER1);
        }
        if (detail != null) {
            // populate data
            LinearLayout llAdditionalFields = view.findViewById(R.id.ll_additional_field);
            // Clears any children the layout defines, so only the map entries are shown.
            llAdditionalFields.removeAllViews();
            Map<String, String> map = detail.getAdditionalFields();
            if (map != null) {
                // Rows follow the map's key iteration order; a null map or a missing DTO leaves
                // the container empty.
                for (String key: map.keySet()) {
                    String value = map.get(key);
                    View viewItem = createItemView(key, value);
                    if (viewItem != null) llAdditionalFields.addView(viewItem);
                }
            }
        }
        return view;
    }
}
