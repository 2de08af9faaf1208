package app.mapper;

import app.entity.Market;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.SyncReachableMarketDto;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ValidationUtils;

/**
 * Builds the market hierarchy from the reachable markets and converts markets between their
 * server forms and the market rows.
 */
public class MarketHierarchy {

	/**
	 * The markets as a tree: each market goes into the child list of its nearest parent, the one
	 * of highest rank in its parent list, and the markets whose parent is not among them are
	 * returned, in the order received. A null list gives an empty one.
	 */
	public static List<Market> build(List<SyncReachableMarketDto> list) {
		List<Market> markets = new ArrayList<>();
		Map<Long, Market> marketById = new HashMap<>();
		Gson gson = new Gson();
		if (list != null) {
			for (SyncReachableMarketDto dto : list) {
				if (dto != null) {
					Market market = new Market();
					market.setId(dto.getId());
					market.setName(dto.getName());
					market.setCode(dto.getCode());
					market.setRank(dto.getRank());
					if (dto.getSolnoTo() != null) {
						market.setSolnoToId(dto.getSolnoTo().getId());
						market.setSolnoToName(dto.getSolnoTo().getName());
					}
					market.setParentMarketId(getNearestParentId(dto.getParentMarketList()));
					market.setParentMarketListJson(gson.toJson(dto.getParentMarketList()));
					market.setChildList(new ArrayList<>());
					markets.add(market);
					marketById.put(market.getId(), market);
				}
			}
		}
		List<Market> topMarkets = new ArrayList<>();
		for (Market market : markets) {
			Market parent = market.getParentMarketId() != null ? marketById.get(market.getParentMarketId()) : null;
			if (parent != null && parent != market) {
				parent.getChildList().add(market);
			} else {
				topMarkets.add(market);
			}
		}
		return topMarkets;
	}

	/**
	 * Every market of the trees, each before its children. The markets give up their child lists,
	 * so that each is kept once.
	 */
	public static List<Market> flatten(List<Market> markets) {
		List<Market> flatList = new ArrayList<>();
		if (markets != null) {
			for (Market market : markets) {
				if (market != null) {
					List<Market> children = market.getChildList();
					market.setChildList(null);
					flatList.add(market);
					flatList.addAll(flatten(children));
				}
			}
		}
		return flatList;
	}

	/**
	 * The markets of the given rank or deeper, in their order; markets without a rank are left
	 * out. A null list gives an empty one.
	 */
	public static List<Market> filterByRank(List<Market> markets, int rank) {
		List<Market> filtered = new ArrayList<>();
		if (markets != null) {
			for (Market market : markets) {
				if (market != null && market.getRank() != null && market.getRank() >= rank) {
					filtered.add(market);
				}
			}
		}
		return filtered;
	}

	/**
	 * The parent markets held as JSON in a market row, from the given rank down, top first. Blank
	 * JSON gives an empty list.
	 */
	public static List<Market> buildPath(String parentMarketListJson, int rank) {
		List<Market> path = new ArrayList<>();
		if (!ValidationUtils.hasText(parentMarketListJson)) {
			return path;
		}
		List<SyncReachableMarketDto.ParentMarketModelDto> parents = new Gson().fromJson(parentMarketListJson,
				new TypeToken<List<SyncReachableMarketDto.ParentMarketModelDto>>() {
				}.getType());
		List<SyncReachableMarketDto.ParentMarketModelDto> ranked = new ArrayList<>();
		if (parents != null) {
			for (SyncReachableMarketDto.ParentMarketModelDto parent : parents) {
				if (parent != null && getLevelRank(parent) != null && getLevelRank(parent) >= rank) {
					ranked.add(parent);
				}
			}
		}
		Collections.sort(ranked, new Comparator<SyncReachableMarketDto.ParentMarketModelDto>() {
			@Override
			public int compare(SyncReachableMarketDto.ParentMarketModelDto first, SyncReachableMarketDto.ParentMarketModelDto second) {
				return Integer.compare(getLevelRank(first), getLevelRank(second));
			}
		});
		for (SyncReachableMarketDto.ParentMarketModelDto parent : ranked) {
			Market market = new Market();
			market.setId(parent.getId());
			market.setName(parent.getName());
			market.setCode(parent.getCode());
			market.setRank(getLevelRank(parent));
			market.setSolnoToId(parent.getSolnoTo().getId());
			market.setSolnoToName(parent.getSolnoTo().getName());
			path.add(market);
		}
		return path;
	}

	public static Market toMarket(MarketDTO dto) {
		Market market = null;
		if (dto != null) {
			market = new Market();
			market.setId(dto.getId());
			market.setName(dto.getMarketName());
			market.setCode(dto.getMarketCode());
			market.setRank(dto.getMarketRank());
			SolnoToDTO solnoTo = dto.getSolnoTo();
			if (solnoTo != null) {
				market.setSolnoToId(solnoTo.getId());
				market.setSolnoToName(solnoTo.getSolnoToName());
			}
			if (dto.getParent() != null) {
				market.setParentMarketId(dto.getParent().getId());
			}
		}
		return market;
	}

	public static Market toMarket(MarketDto dto) {
		Market market = null;
		if (dto != null) {
			market = new Market();
			market.setId(dto.getId());
			market.setName(dto.getName());
			market.setCode(dto.getCode());
			if (dto.getSolnoTo() != null) {
				market.setRank(dto.getSolnoTo().getLevelRank());
				market.setSolnoToId(dto.getSolnoTo().getId());
				market.setSolnoToName(dto.getSolnoTo().getName());
			}
		}
		return market;
	}

	public static Market toMarket(ZeroSalesInfoByMarketDto.Market dto) {
		Market market = null;
		if (dto != null) {
			market = new Market();
			market.setId(dto.getId());
			market.setName(dto.getName());
		}
		return market;
	}

	public static Market toMarket(OrderVsDeliveryByUserDto.MarketDto dto) {
		Market market = null;
		if (dto != null) {
			market = new Market();
			market.setId(dto.getId());
			market.setName(dto.getName());
		}
		return market;
	}

	public static MarketDTO toMarketDTO(Market market) {
		MarketDTO dto = null;
		if (market != null) {
			dto = new MarketDTO();
			dto.setId(market.getId());
			dto.setMarketName(market.getName());
			dto.setMarketCode(market.getCode());
			dto.setMarketRank(market.getRank());
		}
		return dto;
	}

	/**
	 * The id of the parent of highest level rank, or null when there is none.
	 */
	private static Long getNearestParentId(List<SyncReachableMarketDto.ParentMarketModelDto> parents) {
		SyncReachableMarketDto.ParentMarketModelDto nearest = null;
		if (parents != null) {
			for (SyncReachableMarketDto.ParentMarketModelDto parent : parents) {
				if (parent != null && getLevelRank(parent) != null
						&& (nearest == null || getLevelRank(parent) > getLevelRank(nearest))) {
					nearest = parent;
				}
			}
		}
		return nearest != null ? nearest.getId() : null;
	}

	private static Integer getLevelRank(SyncReachableMarketDto.ParentMarketModelDto parent) {
		return parent.getSolnoTo() != null ? parent.getSolnoTo().getLevelRank() : null;
	}
}
