/*
 * Expands retailers into RetailerMarket rows, each pairing a retailer id with one of its market
 * ids, one row per market. The list method concatenates the rows of all retailers.
 */
package app.mapper;

import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto.MarketRefDto;
import t1.RetailerMarket;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * نگاشت دامین به فرم مپ شونده
 * 
 *
 */
public class RetailerMarketMapper {

	/**
	 * Never returns null: a null retailer, or one whose markets fail ValidationUtils.isNotEmpty,
	 * gives an empty list, and null market refs are skipped.
	 */
	public static List<RetailerMarket> toRetailerMarkets(MyRetailerListDto retailerDto) {
		List<RetailerMarket> retailerMarketmodelList = new ArrayList<RetailerMarket>();
		if (retailerDto != null) {
			List<MarketRefDto> marketModelList = retailerDto.getMarkets();
			if (ValidationUtils.isNotEmpty(marketModelList)) {
				RetailerMarket retailerMarketModel;
				for (MarketRefDto marketDto : marketModelList) {
					if (marketDto != null) {
						retailerMarketModel = new RetailerMarket();
						retailerMarketModel.setRetailerId(retailerDto.getId());
						retailerMarketModel.setMarketId(marketDto.getId());
						retailerMarketmodelList.add(retailerMarketModel);
					}
				}
			}
		}
		return retailerMarketmodelList;
	}

	/**
	 * Rows follow input order: retailer A with markets 1 and 2 and retailer B with market 3 give
	 * (A,1), (A,2), (B,3). A null list gives an empty list.
	 */
	public static List<RetailerMarket> toRetailerMarketsList(List<MyRetailerListDto> list) {
		List<RetailerMarket> resultList = new ArrayList<RetailerMarket>();
		if (list != null) {
			List<RetailerMarket> tmpList = null;
			for (MyRetailerListDto dto : list) {
				tmpList = toRetailerMarkets(dto);
				resultList.addAll(tmpList);
			}
		}
		return resultList;
	}

}
