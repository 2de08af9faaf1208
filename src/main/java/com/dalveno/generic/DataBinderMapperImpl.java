/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding object,
 * and turns a root-view tag string back into a layout resource id. getDataBinder looks the
 * resource id up in layoutIdToIndex to get a dense index from 1 to 339, checks that the root view
 * carries a tag, and divides (index - 1) by 50 to pick one of seven createBindingGroupN methods.
 * That method's switch compares the tag with the literal "layout/<name>_0" for the index, then
 * either constructs the binding from the component and view or throws IllegalArgumentException.
 * getLayoutId reads the reverse table in InnerLayoutIdLookup, and collectDependencies hands back
 * one further mapper from the base adapters library. Both tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityBarcodeScannerNewBinding;
import app.databinding.ActivityChangePasswordBinding;
import app.databinding.ActivityInvoiceSummaryBinding;
import app.databinding.ActivityNoticeDetailsBinding;
import app.databinding.ActivityNoticeListBinding;
import app.databinding.ActivityOrderSummaryBinding;
import app.databinding.ActivityViewCustomerLocationBinding;
import app.databinding.AfmBrandWiseSummaryListItemBinding;
import app.databinding.AfmOrderSummaryFragmentBinding;
import app.databinding.AfmOrderSummaryListItemBinding;
import app.databinding.AfmOrderTabHolderFragmentBinding;
import app.databinding.AkijFlourOrderAddFragmentBinding;
import app.databinding.AkijFlourOrderAddFragmnetItemBinding;
import app.databinding.AkijFlourOrderDetailsFragmentBinding;
import app.databinding.AkijFlourOrderListItemLayoutBinding;
import app.databinding.AkijFlourOrderProductListFragmentBinding;
import app.databinding.AkijFlourOrderProductListItemBinding;
import app.databinding.AkijFlourPreviewDialogFragmentBinding;
import app.databinding.AkijOrderAddFragmentBinding;
import app.databinding.AkijOrderAddFragmentItemBinding;
import app.databinding.AkijOrderPreviewDialogFragmentBinding;
import app.databinding.AkijOrderProductItemBinding;
import app.databinding.ProductFilterBinding;
import app.databinding.AkijPasticsDialogItemBinding;
import app.databinding.AkijPlasticsOrderDetailsFragmentBinding;
import app.databinding.AkijPlasticsOrderListItemLayoutBinding;
import app.databinding.AkijPlasticsProductFilterDialogFragmentBinding;
import app.databinding.AlertDialogueWithProgressBarBinding;
import app.databinding.ApproveLayoutBinding;
import app.databinding.ArrowMenuListItemBinding;
import app.databinding.AssetListItemBinding;
import app.databinding.AttendanceAddFragmentBinding2;
import app.databinding.AvailableBluetoothDeviceDialogFragmentBinding;
import app.databinding.AvailableBluetoothDeviceDialogListItemBinding;
import app.databinding.RecyclerBinding;
import app.databinding.BankListItemBinding;
import app.databinding.BarChartDashboardLayoutBinding;
import app.databinding.BarChartItemLayoutBinding;
import app.databinding.BarcodeScanLayoutBinding;
import app.databinding.BarcodeScannerNewActivityBinding;
import app.databinding.BooleanInputLayoutBinding;
import app.databinding.BooleanLayoutBinding;
import app.databinding.BottomSheetDialogTopLayoutBinding;
import app.databinding.BrandWiseImsSummaryListItemBinding;
import app.databinding.BreadCrumbListItemBinding;
import app.databinding.CartDetailsCampaignListItemBinding;
import app.databinding.CartDetailsFragmentBinding;
import app.databinding.CartDetailsFragmentItemBinding;
import app.databinding.CartDialogListItemBinding;
import app.databinding.CartFilterDialogFragmentBinding;
import app.databinding.CartProductFragmentBinding;
import app.databinding.CartProductItemBinding2;
import app.databinding.CircularProgressIndicatorLayoutBinding;
import app.databinding.CommonDialogFragmentBinding;
import app.databinding.CommonDialogListItemBinding;
import app.databinding.CommonYearMonthFilterBottomSheetDialogFragmentBinding;
import app.databinding.CustomerDetailsQrCodePdfPreviewFragmentBinding;
import app.databinding.CustomerInvoiceAddFragmentBinding;
import app.databinding.CustomerInvoiceDetailsProductItemBinding;
import app.databinding.CustomerInvoiceListItemBinding;
import app.databinding.CustomerInvoicePreviewDialogFragmentBinding;
import app.databinding.CustomerInvoicePreviewProductListItemBinding;
import app.databinding.CustomerTypeCountItemLayoutBinding;
import app.databinding.DashboardDistributorListItemBinding;
import app.databinding.DashboardMarketGridItemBinding;
import app.databinding.DashboardReportFragmentBinding;
import app.databinding.DashboardRetailerTypeGridItemBinding;
import app.databinding.DashboardV2FilterDialogFragmentBinding;
import app.databinding.DashboardV2FragmentBinding;
import app.databinding.DashboardV2TabFragmentBinding;
import app.databinding.DashboardV3AttendanceLayoutBinding;
import app.databinding.DashboardV3FragmentBinding;
import app.databinding.DashboardV3KpiSummaryItemBinding;
import app.databinding.DashboardV3MovementLayoutBinding;
import app.databinding.DashboardV3OrderSummaryLayoutBinding;
import app.databinding.DashboardV3OrderSummaryWithVolumeLayoutBinding;
import app.databinding.DashboardV3OrderVisitSummaryLayoutBinding;
import app.databinding.DashboardV3OrderVisitSummaryWithVolumeLayoutBinding;
import app.databinding.DashboardV3TeltaFenLayoutBinding;
import app.databinding.DashboardV3TeamPresenceLayoutBinding;
import app.databinding.DashboardV3TodaysPjpFragmentBinding;
import app.databinding.DashboardV3TodaysPjpItemBinding;
import app.databinding.DashboardV3TodaysRouteItemBinding;
import app.databinding.DashboardV3TodaysTaskFragmentBinding;
import app.databinding.DashboardV3TopInfoLayoutBinding;
import app.databinding.DateLayoutBinding;
import app.databinding.DemandAddListItemBinding;
import app.databinding.DemandAddListTitleBinding;
import app.databinding.DistributorDetailsQrCodePdfPreviewFragmentBinding;
import app.databinding.SyvaNorListFragmentBinding;
import app.databinding.SyvaNorListItemBinding;
import app.databinding.FileDisplayLayoutBinding;
import app.databinding.FileLayoutBinding;
import app.databinding.FilterDateRangeLayoutBinding;
import app.databinding.FilterMonthYearLayoutBinding;
import app.databinding.FilterSpinnerLayoutBinding;
import app.databinding.FilterStatusLayoutBinding;
import app.databinding.FilterTopLayoutBinding;
import app.databinding.ForecastListFragmentBinding;
import app.databinding.ForecastListItemBinding;
import app.databinding.FragmentCustomerInvoiceDetailsBinding;
import app.databinding.FragmentCustomerInvoiceListFilterBinding;
import app.databinding.FragmentDashboardBinding;
import app.databinding.FragmentDashboardTopInfoBinding;
import app.databinding.FridgeAddFragmentBinding;
import app.databinding.FridgeImageEditFragmentBinding;
import app.databinding.FridgeListFragmentBinding;
import app.databinding.FridgeListItemBinding;
import app.databinding.FridgeProductItemLayoutBinding;
import app.databinding.FridgeStockSurveyAddFragmentBinding;
import app.databinding.FridgeStockSurveyDetailsFragmentBinding;
import app.databinding.FridgeStockSurveyListItemBinding;
import app.databinding.FridgeSurveyBarcodeScannerActivityBinding;
import app.databinding.ImageAddLayoutBinding;
import app.databinding.ImageLayoutBinding;
import app.databinding.ImsAddFragmentBinding;
import app.databinding.ImsAddProductItemLayoutBinding;
import app.databinding.ImsCommonFilterDialogFragmentBinding;
import app.databinding.ImsDetailsFragmentBinding;
import app.databinding.ImsDetailsPrdouctItemLayoutBinding;
import app.databinding.ImsEditFragmentBinding;
import app.databinding.ImsEditProductItemLayoutBinding;
import app.databinding.ImsListFilterFragmentBinding;
import app.databinding.ImsListFragmentBinding;
import app.databinding.ImsListItemBinding;
import app.databinding.ImsSummaryByCategoryFragmentBinding;
import app.databinding.ImsSummaryByCategoryItemBinding;
import app.databinding.ImsSummaryBySkuFragmentBinding;
import app.databinding.ImsSummaryBySkuItemBinding;
import app.databinding.ImsSummaryByUserFragmentBinding;
import app.databinding.ImsSummaryByUserItemBinding;
import app.databinding.ImsSummaryFragmentBinding;
import app.databinding.ImsSummaryListItemBinding;
import app.databinding.ImsSummaryOfUserWiseSkuDialogFragmentBinding;
import app.databinding.ImsSummaryOfUserWiseSkuDialogItemBinding;
import app.databinding.ImsTabHolderFragmentBinding;
import app.databinding.InvoiceSummaryByCustomerFragmentBinding;
import app.databinding.InvoiceSummaryByCustomerListItemBinding;
import app.databinding.InvoiceSummaryByDealerFragmentBinding;
import app.databinding.InvoiceSummaryByDealerListItemBinding;
import app.databinding.InvoiceSummaryByDistributorFragmentBinding;
import app.databinding.InvoiceSummaryByDistributorListItemBinding;
import app.databinding.InvoiceSummaryByProductFragmentBinding;
import app.databinding.InvoiceSummaryByProductListItemBinding;
import app.databinding.KpiFiveColumnTableLayoutBinding;
import app.databinding.KpiThreeColumnTableLayoutBinding;
import app.databinding.MapFragmentBinding;
import app.databinding.MarketCustomerCountLayoutBinding;
import app.databinding.MarketFragmentBinding;
import app.databinding.SolnoToAndMarketInfoLayoutBinding;
import app.databinding.MarketProductBrandTeltaFenListItemBinding;
import app.databinding.MarketProductTeltaFenListFragmentBinding;
import app.databinding.MarketProductTeltaFenListItemBinding;
import app.databinding.MarketSalesAndCollectionAddListItemBinding;
import app.databinding.VelviRenAchievementGraphBinding;
import app.databinding.VelviRenFragmentBinding;
import app.databinding.VelviRenListItemBinding;
import app.databinding.VelviRenWithSalesAndCollectionListItemBinding;
import app.databinding.MarketWiseTeltaFenOfProductReportFragmentBinding;
import app.databinding.MarketWiseTeltaFenOfProductReportListItemBinding;
import app.databinding.MemoProgressIndicatorBinding;
import app.databinding.MovementAddFragmentBinding;
import app.databinding.MovementListFilterFragmentBinding;
import app.databinding.MovementListFragmentBinding;
import app.databinding.MovementListItemBinding;
import app.databinding.MultipleInvoiceSubmitDialogFragmentBinding;
import app.databinding.MultipleInvoiceSubmitDialogItemBinding;
import app.databinding.NoDataLayoutBinding;
import app.databinding.NoticeFileDisplayLayoutBinding;
import app.databinding.NoticeListFragmentBinding;
import app.databinding.NoticeListItemBinding;
import app.databinding.NotificationHolderFragmentBinding;
import app.databinding.NotificationListFragmentBinding;
import app.databinding.OptionalUpdateLayoutBinding;
import app.databinding.OrderAmountByProductDialogFragmentBinding;
import app.databinding.OrderAmountByProductDialogListItemBinding;
import app.databinding.OrderDetailsCampaignListItemBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.OrderDetailsInvoiceSectionItemBinding;
import app.databinding.OrderDetailsItemBinding;
import app.databinding.OrderDetailsListItemBinding;
import app.databinding.OrderDetailsProductListItemBinding;
import app.databinding.OrderEditFragmentBinding;
import app.databinding.OrderFilterDialogListItemBinding;
import app.databinding.OrderPreviewDialogFragmentBinding;
import app.databinding.OrderProductItemBinding;
import app.databinding.OrderProductListItemBinding;
import app.databinding.OrderProductSummaryItemBinding;
import app.databinding.OrderReturnProductListItemBinding;
import app.databinding.OrderSummaryByBrandItemBinding;
import app.databinding.OrderSummaryBinding;
import app.databinding.OrderSummaryByCustomerFragmentBinding;
import app.databinding.OrderSummaryByCustomerListItemBinding;
import app.databinding.OrderSummaryByDealerFragmentBinding;
import app.databinding.OrderSummaryByDealerListItemBinding;
import app.databinding.OrderSummaryByDistributorFragmentBinding;
import app.databinding.OrderSummaryByDistributorListItemBinding;
import app.databinding.OrderSummaryByProductFragmentBinding;
import app.databinding.OrderSummaryByProductListItemBinding;
import app.databinding.OrderSummaryByRetailerFragmentBinding;
import app.databinding.OrderSummaryByUserFragmentBinding;
import app.databinding.OrderSummaryByUserListItemBinding;
import app.databinding.OrderSummaryItemBinding;
import app.databinding.OrderVsDeliveryByBrandFragmentBinding;
import app.databinding.OrderVsDeliveryBySkuFragmentBinding;
import app.databinding.OrderVsDeliveryByUserDetailsDialogFragmentBinding;
import app.databinding.OrderVsDeliveryByUserFilterFragmentBinding;
import app.databinding.OrderVsDeliveryByUserFragmentBinding;
import app.databinding.OrderVsDeliveryCommonFilterDialogFragmentBinding;
import app.databinding.OrderVsDeliveryListItemBinding;
import app.databinding.OrderVsDeliveryTabHolderFragmentBinding;
import app.databinding.OrderVsDeliveryUserTabItemBinding;
import app.databinding.OtpVerificationDialogFragmentBinding;
import app.databinding.PendingCustomerListFragmentBinding;
import app.databinding.PendingCustomerListItemBinding;
import app.databinding.PjpAddBottomSheetDialogFragmentBinding;
import app.databinding.PjpMonthlyZaltaRoFilterDialogFragmentBinding;
import app.databinding.PjpMonthlyZaltaRoFragmentBinding;
import app.databinding.PjpMonthlyZaltaRoItemBinding;
import app.databinding.PjpZaltaRoAddFragmentBinding;
import app.databinding.PjpZaltaRoDataItemBinding2;
import app.databinding.ProductDetailsFragmentBinding;
import app.databinding.ProductListFragmentBinding2;
import app.databinding.ProductListItemBinding2;
import app.databinding.ProductOfferDetailsFragmentBinding;
import app.databinding.ProductOfferListContainerFragmentBinding;
import app.databinding.ProductOfferListContainerItemBinding;
import app.databinding.ProductOfferListDialogFragmentBinding;
import app.databinding.ProductSelectionDialogFragmentBinding;
import app.databinding.ProductSelectionDialogListItemBinding;
import app.databinding.ProfileInfoFragmentBinding;
import app.databinding.ProfileInfoParentMarketNameListItemBinding;
import app.databinding.ProfileInfoV2FragmentBinding;
import app.databinding.ProfileInfoV2MarketItemBinding;
import app.databinding.ProgressIndicatorItemBinding;
import app.databinding.BrareZaListFilterDialogFragmentBinding;
import app.databinding.BrareZaListFragmentBinding;
import app.databinding.BrareZaListItemBinding;
import app.databinding.BrareZaManageFragmentBinding;
import app.databinding.QrCodeGeneratorFragmentBinding;
import app.databinding.QrPrintLayoutBinding;
import app.databinding.AlsaLorOfCollectorBySkuDialogFragmentBinding;
import app.databinding.AlsaLorOfCollectorBySkuDialogListItemBinding;
import app.databinding.AlsaLorSummaryByBrandFragmentBinding;
import app.databinding.AlsaLorSummaryByProductFragmentBinding;
import app.databinding.AlviRoAddFragmentBinding;
import app.databinding.AlviRoAddProductItemBinding;
import app.databinding.AlviRoDetailsFragmentBinding;
import app.databinding.AlviRoDetailsProductItemBinding;
import app.databinding.AlviRoEditFragmentBinding;
import app.databinding.AlviRoEditProductItemBinding;
import app.databinding.MarketFilterBinding;
import app.databinding.AlviRoListItemBinding;
import app.databinding.RoutePlanMonthlyFilterDialogFragmentBinding;
import app.databinding.RoutePlanMonthlyFragmentBinding;
import app.databinding.RoutePlanMonthlyListItemBinding;
import app.databinding.RtmInvoiceAddFragmentBinding2;
import app.databinding.RtmInvoiceAddProductItemBinding2;
import app.databinding.RtmInvoiceDetailsCampaignListItemBinding;
import app.databinding.RtmInvoiceDetailsFragmentBinding;
import app.databinding.RtmInvoiceDetailsProductItemBinding;
import app.databinding.RtmInvoicePreviewDialogFragmentBinding;
import app.databinding.RtmInvoicePreviewProductListItemBinding;
import app.databinding.RtmInvoiceProductListFragmentBinding;
import app.databinding.RtmOrderAddFragmentBinding;
import app.databinding.RtmOrderDetailsCampaignListItemBinding;
import app.databinding.RtmOrderDetailsInvoiceSectionBinding;
import app.databinding.RtmOrderDetailsProductListItemBinding;
import app.databinding.RtmOrderEditFragmentBinding;
import app.databinding.RtmOrderFilterDialogFragmentBinding;
import app.databinding.OrderDetailBinding2;
import app.databinding.RtmOrderProductListForEditFragmentBinding;
import app.databinding.RtmOrderProductListFragmentBinding;
import app.databinding.RtmOrderProductListItemForEditBinding;
import app.databinding.SalesTargetFragmentBinding2;
import app.databinding.ServiceIncomeAddFragmentBinding;
import app.databinding.ServiceIncomeListFilterDialogFragmentBinding;
import app.databinding.ServiceIncomeListFragmentBinding;
import app.databinding.ServiceIncomeListItemBinding;
import app.databinding.SimpleListItemBinding;
import app.databinding.SiteDetailsFragmentBinding;
import app.databinding.SiteLayoutBinding;
import app.databinding.SiteListFilterDialogFragmentBinding;
import app.databinding.RefreshListBinding;
import app.databinding.SiteListItemBinding2;
import app.databinding.SiteManageFragmentBinding;
import app.databinding.SiteUpdateLocationFragmentBinding;
import app.databinding.SpinnerLayoutBinding;
import app.databinding.StockListFilterBottomSheetDialogFragmentBinding;
import app.databinding.SummaryNoDataLayoutBinding;
import app.databinding.SyncListItemBinding2;
import app.databinding.TaClaimRequestDetailsFragmentBinding;
import app.databinding.TaDaClaimFragmentBinding;
import app.databinding.TaDaRequestListItemBinding;
import app.databinding.TargetAndAchievementBarChartItemLayoutBinding;
import app.databinding.TargetAndAchievementListFilterDialogFragmentBinding;
import app.databinding.TargetAndAchievementListFragmentBinding;
import app.databinding.TargetAndAchievementListItemBinding;
import app.databinding.TargetAndAchievementOptionFragmentBinding;
import app.databinding.TargetAndAchievementSubListItemBinding;
import app.databinding.TargetAndAchievementTabHolderFragmentBinding;
import app.databinding.TargetFilterDialogFragmentBinding;
import app.databinding.TargetFragmentBinding;
import app.databinding.TargetListItemBinding2;
import app.databinding.TeamFragmentBinding;
import app.databinding.TeamPresenceDetailsFilterDialogFragmentBinding;
import app.databinding.TeamPresenceSummaryBinding;
import app.databinding.TeamPresenceSummaryDetailsFragmentBinding;
import app.databinding.TeamPresenceSummaryItemBinding;
import app.databinding.TeamProgressSummaryBinding;
import app.databinding.TextInputLayoutBinding;
import app.databinding.TextLayoutBinding;
import app.databinding.TitleListLayoutBinding;
import app.databinding.CardItemBinding;
import app.databinding.TodaysPjpFragmentBinding;
import app.databinding.TodaysTaskDetailsFragmentBinding;
import app.databinding.TodaysTaskFragmentBinding;
import app.databinding.TodaysTaskNoDataLayoutBinding;
import app.databinding.TodaysTaskZaltaRoItemBinding;
import app.databinding.BelleLioClaimAddFragmentBinding;
import app.databinding.BelleLioClaimListFilterDialogFragmentBinding;
import app.databinding.BelleLioClaimListFragmentBinding;
import app.databinding.BelleLioClaimListItemBinding;
import app.databinding.TrainingActivityListItemBinding;
import app.databinding.TrainingDetailsFragmentBinding;
import app.databinding.TrainingListFragmentBinding;
import app.databinding.TrainingBinding;
import app.databinding.UpdateAttendanceLocationFragmentBinding;
import app.databinding.UserKpiFilterFragmentBinding;
import app.databinding.UserKpiFragmentBinding;
import app.databinding.UserSalesAndCollectionReportListFragmentBinding;
import app.databinding.UserSalesAndCollectionReportListItemBinding;
import app.databinding.UserVisitOrderInvoiceKpiReportItemBinding;
import app.databinding.ViewUserAttendanceLocationFragmentBinding;
import app.databinding.ViewUserJobLocationFragmentBinding;
import app.databinding.ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding;
import app.databinding.ZeroInvoicedCustomerListItemBinding;
import app.databinding.ZeroSalesCustomerInfoListFragmentBinding;
import app.databinding.ZeroSalesCustomerInfoListItemBinding;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant with its index, a put
 * into layoutIdToIndex, a case in the createBindingGroupN method chosen by (index - 1) / 50, and a
 * key in InnerLayoutIdLookup.sKeys. If one is missing, the layout cannot be reached. Without the
 * put, getDataBinder returns null. Without the case, the group method returns null. Without the
 * sKeys entry, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so
   * getDataBinder can treat 0 as "not a layout of this mapper". The constants run from 1 to 339
   * with no gaps, in the same order as the puts below and the switch cases further down.
   */
  private static final int LAYOUT_ACTIVITYBARCODESCANNERNEW = 1;
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;
  private static final int LAYOUT_ACTIVITYINVOICESUMMARY = 3;
  private static final int LAYOUT_ACTIVITYNOTICEDETAILS = 4;
  private static final int LAYOUT_ACTIVITYNOTICELIST = 5;
  private static final int LAYOUT_ACTIVITYORDERSUMMARY = 6;
  private static final int LAYOUT_ACTIVITYVIEWCUSTOMERLOCATION = 7;
  private static final int LAYOUT_AFMBRANDWISESUMMARYLISTITEM = 8;
  private static final int LAYOUT_AFMORDERSUMMARYFRAGMENT = 9;
  private static final int LAYOUT_AFMORDERSUMMARYLISTITEM = 10;
  private static final int LAYOUT_AFMORDERTABHOLDERFRAGMENT = 11;
  private static final int LAYOUT_AKIJFLOURORDERADDFRAGMENT = 12;
  private static final int LAYOUT_AKIJFLOURORDERADDFRAGMNETITEM = 13;
  private static final int LAYOUT_AKIJFLOURORDERDETAILSFRAGMENT = 14;
  private static final int LAYOUT_AKIJFLOURORDERLISTITEMLAYOUT = 15;
  private static final int LAYOUT_AKIJFLOURORDERPRODUCTLISTFRAGMENT = 16;
  private static final int LAYOUT_AKIJFLOURORDERPRODUCTLISTITEM = 17;
  private static final int LAYOUT_AKIJFLOURPREVIEWDIALOGFRAGMENT = 18;
  private static final int LAYOUT_AKIJORDERADDFRAGMENT = 19;
  private static final int LAYOUT_AKIJORDERADDFRAGMENTITEM = 20;
  private static final int LAYOUT_AKIJORDERPREVIEWDIALOGFRAGMENT = 21;
  private static final int LAYOUT_AKIJORDERPRODUCTITEM = 22;
  private static final int LAYOUT_AKIJORDERPRODUCTLISTFRAGMENT = 23;
  private static final int LAYOUT_AKIJPASTICSDIALOGITEM = 24;
  private static final int LAYOUT_AKIJPLASTICSORDERDETAILSFRAGMENT = 25;
  private static final int LAYOUT_AKIJPLASTICSORDERLISTITEMLAYOUT = 26;
  private static final int LAYOUT_AKIJPLASTICSPRODUCTFILTERDIALOGFRAGMENT = 27;
  private static final int LAYOUT_ALERTDIALOGUEWITHPROGRESSBAR = 28;
  private static final int LAYOUT_APPROVELAYOUT = 29;
  private static final int LAYOUT_ARROWMENULISTITEM = 30;
  private static final int LAYOUT_ASSETLISTITEM = 31;
  private static final int LAYOUT_ATTENDANCEADDFRAGMENT = 32;
  private static final int LAYOUT_AVAILABLEBLUETOOTHDEVICEDIALOGFRAGMENT = 33;
  private static final int LAYOUT_AVAILABLEBLUETOOTHDEVICEDIALOGLISTITEM = 34;
  private static final int LAYOUT_BANKLISTFRAGMENT = 35;
  private static final int LAYOUT_BANKLISTITEM = 36;
  private static final int LAYOUT_BARCHARTDASHBOARDLAYOUT = 37;
  private static final int LAYOUT_BARCHARTITEMLAYOUT = 38;
  private static final int LAYOUT_BARCODESCANLAYOUT = 39;
  private static final int LAYOUT_BARCODESCANNERNEWACTIVITY = 40;
  private static final int LAYOUT_BOOLEANINPUTLAYOUT = 41;
  private static final int LAYOUT_BOOLEANLAYOUT = 42;
  private static final int LAYOUT_BOTTOMSHEETDIALOGTOPLAYOUT = 43;
  private static final int LAYOUT_BRANDWISEIMSSUMMARYLISTITEM = 44;
  private static final int LAYOUT_BREADCRUMBLISTITEM = 45;
  private static final int LAYOUT_CARTDETAILSCAMPAIGNLISTITEM = 46;
  private static final int LAYOUT_CARTDETAILSFRAGMENT = 47;
  private static final int LAYOUT_CARTDETAILSFRAGMENTITEM = 48;
  private static final int LAYOUT_CARTDIALOGLISTITEM = 49;
  /**
   * Index 50 is the last one in group 0, since (50 - 1) / 50 = 0; the next index starts group 1.
   */
  private static final int LAYOUT_CARTFILTERDIALOGFRAGMENT = 50;
  /**
   * Index 51 opens group 1: (51 - 1) / 50 = 1, so createBindingGroup1 handles indices 51 to 100.
   */
  private static final int LAYOUT_CARTPRODUCTFRAGMENT = 51;
  private static final int LAYOUT_CARTPRODUCTITEM = 52;
  private static final int LAYOUT_CIRCULARPROGRESSINDICATORLAYOUT = 53;
  private static final int LAYOUT_COMMONDIALOGFRAGMENT = 54;
  private static final int LAYOUT_COMMONDIALOGLISTITEM = 55;
  private static final int LAYOUT_COMMONYEARMONTHFILTERBOTTOMSHEETDIALOGFRAGMENT = 56;
  private static final int LAYOUT_CUSTOMERDETAILSQRCODEPDFPREVIEWFRAGMENT = 57;
  private static final int LAYOUT_CUSTOMERINVOICEADDFRAGMENT = 58;
  private static final int LAYOUT_CUSTOMERINVOICEDETAILSPRODUCTITEM = 59;
  private static final int LAYOUT_CUSTOMERINVOICELISTITEM = 60;
  private static final int LAYOUT_CUSTOMERINVOICEPREVIEWDIALOGFRAGMENT = 61;
  private static final int LAYOUT_CUSTOMERINVOICEPREVIEWPRODUCTLISTITEM = 62;
  private static final int LAYOUT_CUSTOMERTYPECOUNTITEMLAYOUT = 63;
  private static final int LAYOUT_DASHBOARDDISTRIBUTORLISTITEM = 64;
  private static final int LAYOUT_DASHBOARDMARKETGRIDITEM = 65;
  private static final int LAYOUT_DASHBOARDREPORTFRAGMENT = 66;
  private static final int LAYOUT_DASHBOARDRETAILERTYPEGRIDITEM = 67;
  private static final int LAYOUT_DASHBOARDV2FILTERDIALOGFRAGMENT = 68;
  private static final int LAYOUT_DASHBOARDV2FRAGMENT = 69;
  private static final int LAYOUT_DASHBOARDV2TABFRAGMENT = 70;
  private static final int LAYOUT_DASHBOARDV3ATTENDANCELAYOUT = 71;
  private static final int LAYOUT_DASHBOARDV3FRAGMENT = 72;
  private static final int LAYOUT_DASHBOARDV3KPISUMMARYITEM = 73;
  private static final int LAYOUT_DASHBOARDV3MOVEMENTLAYOUT = 74;
  private static final int LAYOUT_DASHBOARDV3ORDERSUMMARYLAYOUT = 75;
  private static final int LAYOUT_DASHBOARDV3ORDERSUMMARYWITHVOLUMELAYOUT = 76;
  private static final int LAYOUT_DASHBOARDV3ORDERVISITSUMMARYLAYOUT = 77;
  private static final int LAYOUT_DASHBOARDV3ORDERVISITSUMMARYWITHVOLUMELAYOUT = 78;
  /**
   * The constant name follows the layout file dashboard_v3_target_achievement_layout, but the
   * binding built for it is DashboardV3TeltaFenLayoutBinding. To find the case, search by the
   * layout name rather than the class name.
   */
  private static final int LAYOUT_DASHBOARDV3TARGETACHIEVEMENTLAYOUT = 79;
  private static final int LAYOUT_DASHBOARDV3TEAMPRESENCELAYOUT = 80;
  private static final int LAYOUT_DASHBOARDV3TODAYSPJPFRAGMENT = 81;
  private static final int LAYOUT_DASHBOARDV3TODAYSPJPITEM = 82;
  private static final int LAYOUT_DASHBOARDV3TODAYSROUTEITEM = 83;
  private static final int LAYOUT_DASHBOARDV3TODAYSTASKFRAGMENT = 84;
  private static final int LAYOUT_DASHBOARDV3TOPINFOLAYOUT = 85;
  private static final int LAYOUT_DATELAYOUT = 86;
  private static final int LAYOUT_DEMANDADDLISTITEM = 87;
  private static final int LAYOUT_DEMANDADDLISTTITLE = 88;
  private static final int LAYOUT_DISTRIBUTORDETAILSQRCODEPDFPREVIEWFRAGMENT = 89;
  /**
   * Indices 90 and 91 are the field_force layouts. Their bindings are the SyvaNor classes, so
   * those class names do not match these constant names.
   */
  private static final int LAYOUT_FIELDFORCELISTFRAGMENT = 90;
  private static final int LAYOUT_FIELDFORCELISTITEM = 91;
  private static final int LAYOUT_FILEDISPLAYLAYOUT = 92;
  private static final int LAYOUT_FILELAYOUT = 93;
  private static final int LAYOUT_FILTERDATERANGELAYOUT = 94;
  private static final int LAYOUT_FILTERMONTHYEARLAYOUT = 95;
  private static final int LAYOUT_FILTERSPINNERLAYOUT = 96;
  private static final int LAYOUT_FILTERSTATUSLAYOUT = 97;
  private static final int LAYOUT_FILTERTOPLAYOUT = 98;
  private static final int LAYOUT_FORECASTLISTFRAGMENT = 99;
  /**
   * Index 100 closes group 1, because (100 - 1) / 50 = 1 while (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FORECASTLISTITEM = 100;
  /**
   * Index 101 opens group 2, which createBindingGroup2 handles for indices 101 to 150.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMERINVOICEDETAILS = 101;
  private static final int LAYOUT_FRAGMENTCUSTOMERINVOICELISTFILTER = 102;
  private static final int LAYOUT_FRAGMENTDASHBOARD = 103;
  private static final int LAYOUT_FRAGMENTDASHBOARDTOPINFO = 104;
  private static final int LAYOUT_FRIDGEADDFRAGMENT = 105;
  private static final int LAYOUT_FRIDGEIMAGEEDITFRAGMENT = 106;
  private static final int LAYOUT_FRIDGELISTFRAGMENT = 107;
  private static final int LAYOUT_FRIDGELISTITEM = 108;
  private static final int LAYOUT_FRIDGEPRODUCTITEMLAYOUT = 109;
  private static final int LAYOUT_FRIDGESTOCKSURVEYADDFRAGMENT = 110;
  private static final int LAYOUT_FRIDGESTOCKSURVEYDETAILSFRAGMENT = 111;
  private static final int LAYOUT_FRIDGESTOCKSURVEYLISTITEM = 112;
  private static final int LAYOUT_FRIDGESURVEYBARCODESCANNERACTIVITY = 113;
  private static final int LAYOUT_IMAGEADDLAYOUT = 114;
  private static final int LAYOUT_IMAGELAYOUT = 115;
  private static final int LAYOUT_IMSADDFRAGMENT = 116;
  private static final int LAYOUT_IMSADDPRODUCTITEMLAYOUT = 117;
  private static final int LAYOUT_IMSCOMMONFILTERDIALOGFRAGMENT = 118;
  private static final int LAYOUT_IMSDETAILSFRAGMENT = 119;
  private static final int LAYOUT_IMSDETAILSPRDOUCTITEMLAYOUT = 120;
  private static final int LAYOUT_IMSEDITFRAGMENT = 121;
  private static final int LAYOUT_IMSEDITPRODUCTITEMLAYOUT = 122;
  private static final int LAYOUT_IMSLISTFILTERFRAGMENT = 123;
  private static final int LAYOUT_IMSLISTFRAGMENT = 124;
  private static final int LAYOUT_IMSLISTITEM = 125;
  private static final int LAYOUT_IMSSUMMARYBYCATEGORYFRAGMENT = 126;
  private static final int LAYOUT_IMSSUMMARYBYCATEGORYITEM = 127;
  private static final int LAYOUT_IMSSUMMARYBYSKUFRAGMENT = 128;
  private static final int LAYOUT_IMSSUMMARYBYSKUITEM = 129;
  private static final int LAYOUT_IMSSUMMARYBYUSERFRAGMENT = 130;
  private static final int LAYOUT_IMSSUMMARYBYUSERITEM = 131;
  private static final int LAYOUT_IMSSUMMARYFRAGMENT = 132;
  private static final int LAYOUT_IMSSUMMARYLISTITEM = 133;
  private static final int LAYOUT_IMSSUMMARYOFUSERWISESKUDIALOGFRAGMENT = 134;
  private static final int LAYOUT_IMSSUMMARYOFUSERWISESKUDIALOGITEM = 135;
  private static final int LAYOUT_IMSTABHOLDERFRAGMENT = 136;
  private static final int LAYOUT_INVOICESUMMARYBYCUSTOMERFRAGMENT = 137;
  private static final int LAYOUT_INVOICESUMMARYBYCUSTOMERLISTITEM = 138;
  private static final int LAYOUT_INVOICESUMMARYBYDEALERFRAGMENT = 139;
  private static final int LAYOUT_INVOICESUMMARYBYDEALERLISTITEM = 140;
  private static final int LAYOUT_INVOICESUMMARYBYDISTRIBUTORFRAGMENT = 141;
  private static final int LAYOUT_INVOICESUMMARYBYDISTRIBUTORLISTITEM = 142;
  private static final int LAYOUT_INVOICESUMMARYBYPRODUCTFRAGMENT = 143;
  private static final int LAYOUT_INVOICESUMMARYBYPRODUCTLISTITEM = 144;
  private static final int LAYOUT_KPIFIVECOLUMNTABLELAYOUT = 145;
  private static final int LAYOUT_KPITHREECOLUMNTABLELAYOUT = 146;
  private static final int LAYOUT_MAPFRAGMENT = 147;
  private static final int LAYOUT_MARKETCUSTOMERCOUNTLAYOUT = 148;
  private static final int LAYOUT_MARKETFRAGMENT = 149;
  /**
   * Index 150 is the last index in group 2. Its binding class is
   * SolnoToAndMarketInfoLayoutBinding, not a name built from market_level_and_market_info_layout.
   */
  private static final int LAYOUT_MARKETLEVELANDMARKETINFOLAYOUT = 150;
  /**
   * Index 151 starts group 3 ((151 - 1) / 50 = 3), which covers 151 to 200.
   */
  private static final int LAYOUT_MARKETPRODUCTBRANDTARGETACHIEVEMENTLISTITEM = 151;
  private static final int LAYOUT_MARKETPRODUCTTARGETACHIEVEMENTLISTFRAGMENT = 152;
  private static final int LAYOUT_MARKETPRODUCTTARGETACHIEVEMENTLISTITEM = 153;
  private static final int LAYOUT_MARKETSALESANDCOLLECTIONADDLISTITEM = 154;
  private static final int LAYOUT_MARKETTARGETACHIEVEMENTGRAPH = 155;
  private static final int LAYOUT_MARKETTARGETFRAGMENT = 156;
  private static final int LAYOUT_MARKETTARGETLISTITEM = 157;
  private static final int LAYOUT_MARKETTARGETWITHSALESANDCOLLECTIONLISTITEM = 158;
  private static final int LAYOUT_MARKETWISETARGETACHIEVEMENTOFPRODUCTREPORTFRAGMENT = 159;
  private static final int LAYOUT_MARKETWISETARGETACHIEVEMENTOFPRODUCTREPORTLISTITEM = 160;
  private static final int LAYOUT_MEMOPROGRESSINDICATOR = 161;
  private static final int LAYOUT_MOVEMENTADDFRAGMENT = 162;
  private static final int LAYOUT_MOVEMENTLISTFILTERFRAGMENT = 163;
  private static final int LAYOUT_MOVEMENTLISTFRAGMENT = 164;
  private static final int LAYOUT_MOVEMENTLISTITEM = 165;
  private static final int LAYOUT_MULTIPLEINVOICESUBMITDIALOGFRAGMENT = 166;
  private static final int LAYOUT_MULTIPLEINVOICESUBMITDIALOGITEM = 167;
  private static final int LAYOUT_NODATALAYOUT = 168;
  private static final int LAYOUT_NOTICEFILEDISPLAYLAYOUT = 169;
  private static final int LAYOUT_NOTICELISTFRAGMENT = 170;
  private static final int LAYOUT_NOTICELISTITEM = 171;
  private static final int LAYOUT_NOTIFICATIONHOLDERFRAGMENT = 172;
  private static final int LAYOUT_NOTIFICATIONLISTFRAGMENT = 173;
  private static final int LAYOUT_OPTIONALUPDATELAYOUT = 174;
  private static final int LAYOUT_ORDERAMOUNTBYPRODUCTDIALOGFRAGMENT = 175;
  private static final int LAYOUT_ORDERAMOUNTBYPRODUCTDIALOGLISTITEM = 176;
  private static final int LAYOUT_ORDERDETAILSCAMPAIGNLISTITEM = 177;
  private static final int LAYOUT_ORDERDETAILSFRAGMENT = 178;
  private static final int LAYOUT_ORDERDETAILSINVOICESECTIONITEM = 179;
  private static final int LAYOUT_ORDERDETAILSITEM = 180;
  private static final int LAYOUT_ORDERDETAILSLISTITEM = 181;
  private static final int LAYOUT_ORDERDETAILSPRODUCTLISTITEM = 182;
  private static final int LAYOUT_ORDEREDITFRAGMENT = 183;
  private static final int LAYOUT_ORDERFILTERDIALOGLISTITEM = 184;
  private static final int LAYOUT_ORDERPREVIEWDIALOGFRAGMENT = 185;
  private static final int LAYOUT_ORDERPRODUCTITEM = 186;
  private static final int LAYOUT_ORDERPRODUCTLISTITEM = 187;
  private static final int LAYOUT_ORDERPRODUCTSUMMARYITEM = 188;
  private static final int LAYOUT_ORDERRETURNPRODUCTLISTITEM = 189;
  private static final int LAYOUT_ORDERSUMMARYBYBRANDITEM = 190;
  private static final int LAYOUT_ORDERSUMMARYBYCOLLECTORFRAGMENT = 191;
  private static final int LAYOUT_ORDERSUMMARYBYCUSTOMERFRAGMENT = 192;
  private static final int LAYOUT_ORDERSUMMARYBYCUSTOMERLISTITEM = 193;
  private static final int LAYOUT_ORDERSUMMARYBYDEALERFRAGMENT = 194;
  private static final int LAYOUT_ORDERSUMMARYBYDEALERLISTITEM = 195;
  private static final int LAYOUT_ORDERSUMMARYBYDISTRIBUTORFRAGMENT = 196;
  private static final int LAYOUT_ORDERSUMMARYBYDISTRIBUTORLISTITEM = 197;
  private static final int LAYOUT_ORDERSUMMARYBYPRODUCTFRAGMENT = 198;
  private static final int LAYOUT_ORDERSUMMARYBYPRODUCTLISTITEM = 199;
  /**
   * Index 200 ends group 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_ORDERSUMMARYBYRETAILERFRAGMENT = 200;
  /**
   * Index 201 begins group 4, since (201 - 1) / 50 = 4; group 4 runs up to 250.
   */
  private static final int LAYOUT_ORDERSUMMARYBYUSERFRAGMENT = 201;
  private static final int LAYOUT_ORDERSUMMARYBYUSERLISTITEM = 202;
  private static final int LAYOUT_ORDERSUMMARYITEM = 203;
  private static final int LAYOUT_ORDERVSDELIVERYBYBRANDFRAGMENT = 204;
  private static final int LAYOUT_ORDERVSDELIVERYBYSKUFRAGMENT = 205;
  private static final int LAYOUT_ORDERVSDELIVERYBYUSERDETAILSDIALOGFRAGMENT = 206;
  private static final int LAYOUT_ORDERVSDELIVERYBYUSERFILTERFRAGMENT = 207;
  private static final int LAYOUT_ORDERVSDELIVERYBYUSERFRAGMENT = 208;
  private static final int LAYOUT_ORDERVSDELIVERYCOMMONFILTERDIALOGFRAGMENT = 209;
  private static final int LAYOUT_ORDERVSDELIVERYLISTITEM = 210;
  private static final int LAYOUT_ORDERVSDELIVERYTABHOLDERFRAGMENT = 211;
  private static final int LAYOUT_ORDERVSDELIVERYUSERTABITEM = 212;
  private static final int LAYOUT_OTPVERIFICATIONDIALOGFRAGMENT = 213;
  private static final int LAYOUT_PENDINGCUSTOMERLISTFRAGMENT = 214;
  private static final int LAYOUT_PENDINGCUSTOMERLISTITEM = 215;
  private static final int LAYOUT_PJPADDBOTTOMSHEETDIALOGFRAGMENT = 216;
  private static final int LAYOUT_PJPMONTHLYTOURPLANFILTERDIALOGFRAGMENT = 217;
  private static final int LAYOUT_PJPMONTHLYTOURPLANFRAGMENT = 218;
  private static final int LAYOUT_PJPMONTHLYTOURPLANITEM = 219;
  private static final int LAYOUT_PJPTOURPLANADDFRAGMENT = 220;
  private static final int LAYOUT_PJPTOURPLANDATAITEM = 221;
  private static final int LAYOUT_PRODUCTDETAILSFRAGMENT = 222;
  private static final int LAYOUT_PRODUCTLISTFRAGMENT = 223;
  private static final int LAYOUT_PRODUCTLISTITEM = 224;
  private static final int LAYOUT_PRODUCTOFFERDETAILSFRAGMENT = 225;
  private static final int LAYOUT_PRODUCTOFFERLISTCONTAINERFRAGMENT = 226;
  private static final int LAYOUT_PRODUCTOFFERLISTCONTAINERITEM = 227;
  private static final int LAYOUT_PRODUCTOFFERLISTDIALOGFRAGMENT = 228;
  private static final int LAYOUT_PRODUCTSELECTIONDIALOGFRAGMENT = 229;
  private static final int LAYOUT_PRODUCTSELECTIONDIALOGLISTITEM = 230;
  private static final int LAYOUT_PROFILEINFOFRAGMENT = 231;
  private static final int LAYOUT_PROFILEINFOPARENTMARKETNAMELISTITEM = 232;
  private static final int LAYOUT_PROFILEINFOV2FRAGMENT = 233;
  private static final int LAYOUT_PROFILEINFOV2MARKETITEM = 234;
  private static final int LAYOUT_PROGRESSINDICATORITEM = 235;
  private static final int LAYOUT_PROJECTDEMANDLISTFILTERDIALOGFRAGMENT = 236;
  private static final int LAYOUT_PROJECTDEMANDLISTFRAGMENT = 237;
  private static final int LAYOUT_PROJECTDEMANDLISTITEM = 238;
  private static final int LAYOUT_PROJECTDEMANDMANAGEFRAGMENT = 239;
  private static final int LAYOUT_QRCODEGENERATORFRAGMENT = 240;
  private static final int LAYOUT_QRPRINTLAYOUT = 241;
  private static final int LAYOUT_RETAILERORDEROFCOLLECTORBYSKUDIALOGFRAGMENT = 242;
  private static final int LAYOUT_RETAILERORDEROFCOLLECTORBYSKUDIALOGLISTITEM = 243;
  private static final int LAYOUT_RETAILERORDERSUMMARYBYBRANDFRAGMENT = 244;
  private static final int LAYOUT_RETAILERORDERSUMMARYBYPRODUCTFRAGMENT = 245;
  private static final int LAYOUT_RETAILERRETURNADDFRAGMENT = 246;
  private static final int LAYOUT_RETAILERRETURNADDPRODUCTITEM = 247;
  private static final int LAYOUT_RETAILERRETURNDETAILSFRAGMENT = 248;
  private static final int LAYOUT_RETAILERRETURNDETAILSPRODUCTITEM = 249;
  /**
   * Index 250 is the last of group 4, and its case sits at the end of createBindingGroup4. Index
   * 251 moves to group 5, so the retailer_return layouts are split across two group methods.
   */
  private static final int LAYOUT_RETAILERRETURNEDITFRAGMENT = 250;
  /**
   * Index 251 begins group 5 ((251 - 1) / 50 = 5), which covers 251 to 300.
   */
  private static final int LAYOUT_RETAILERRETURNEDITPRODUCTITEM = 251;
  private static final int LAYOUT_RETAILERRETURNLISTFILTERFRAGMENT = 252;
  private static final int LAYOUT_RETAILERRETURNLISTITEM = 253;
  private static final int LAYOUT_ROUTEPLANMONTHLYFILTERDIALOGFRAGMENT = 254;
  private static final int LAYOUT_ROUTEPLANMONTHLYFRAGMENT = 255;
  private static final int LAYOUT_ROUTEPLANMONTHLYLISTITEM = 256;
  private static final int LAYOUT_RTMINVOICEADDFRAGMENT = 257;
  private static final int LAYOUT_RTMINVOICEADDPRODUCTITEM = 258;
  private static final int LAYOUT_RTMINVOICEDETAILSCAMPAIGNLISTITEM = 259;
  private static final int LAYOUT_RTMINVOICEDETAILSFRAGMENT = 260;
  private static final int LAYOUT_RTMINVOICEDETAILSPRODUCTITEM = 261;
  private static final int LAYOUT_RTMINVOICEPREVIEWDIALOGFRAGMENT = 262;
  private static final int LAYOUT_RTMINVOICEPREVIEWPRODUCTLISTITEM = 263;
  private static final int LAYOUT_RTMINVOICEPRODUCTLISTFRAGMENT = 264;
  private static final int LAYOUT_RTMORDERADDFRAGMENT = 265;
  private static final int LAYOUT_RTMORDERDETAILSCAMPAIGNLISTITEM = 266;
  private static final int LAYOUT_RTMORDERDETAILSINVOICESECTION = 267;
  private static final int LAYOUT_RTMORDERDETAILSPRODUCTLISTITEM = 268;
  private static final int LAYOUT_RTMORDEREDITFRAGMENT = 269;
  private static final int LAYOUT_RTMORDERFILTERDIALOGFRAGMENT = 270;
  private static final int LAYOUT_RTMORDERPRODUCTDETAILSFRAGMENT = 271;
  private static final int LAYOUT_RTMORDERPRODUCTLISTFOREDITFRAGMENT = 272;
  private static final int LAYOUT_RTMORDERPRODUCTLISTFRAGMENT = 273;
  private static final int LAYOUT_RTMORDERPRODUCTLISTITEMFOREDIT = 274;
  private static final int LAYOUT_SALESTARGETFRAGMENT = 275;
  private static final int LAYOUT_SERVICEINCOMEADDFRAGMENT = 276;
  private static final int LAYOUT_SERVICEINCOMELISTFILTERDIALOGFRAGMENT = 277;
  private static final int LAYOUT_SERVICEINCOMELISTFRAGMENT = 278;
  private static final int LAYOUT_SERVICEINCOMELISTITEM = 279;
  private static final int LAYOUT_SIMPLELISTITEM = 280;
  private static final int LAYOUT_SITEDETAILSFRAGMENT = 281;
  private static final int LAYOUT_SITELAYOUT = 282;
  private static final int LAYOUT_SITELISTFILTERDIALOGFRAGMENT = 283;
  private static final int LAYOUT_SITELISTFRAGMENT = 284;
  private static final int LAYOUT_SITELISTITEM = 285;
  private static final int LAYOUT_SITEMANAGEFRAGMENT = 286;
  private static final int LAYOUT_SITEUPDATELOCATIONFRAGMENT = 287;
  private static final int LAYOUT_SPINNERLAYOUT = 288;
  private static final int LAYOUT_STOCKLISTFILTERBOTTOMSHEETDIALOGFRAGMENT = 289;
  private static final int LAYOUT_SUMMARYNODATALAYOUT = 290;
  private static final int LAYOUT_SYNCLISTITEM = 291;
  private static final int LAYOUT_TACLAIMREQUESTDETAILSFRAGMENT = 292;
  private static final int LAYOUT_TADACLAIMFRAGMENT = 293;
  private static final int LAYOUT_TADAREQUESTLISTITEM = 294;
  private static final int LAYOUT_TARGETANDACHIEVEMENTBARCHARTITEMLAYOUT = 295;
  private static final int LAYOUT_TARGETANDACHIEVEMENTLISTFILTERDIALOGFRAGMENT = 296;
  private static final int LAYOUT_TARGETANDACHIEVEMENTLISTFRAGMENT = 297;
  private static final int LAYOUT_TARGETANDACHIEVEMENTLISTITEM = 298;
  private static final int LAYOUT_TARGETANDACHIEVEMENTOPTIONFRAGMENT = 299;
  /**
   * Index 300 is the last index in group 5: (300 - 1) / 50 = 5.
   */
  private static final int LAYOUT_TARGETANDACHIEVEMENTSUBLISTITEM = 300;
  /**
   * Index 301 begins group 6, the last group, which holds 301 to 339.
   */
  private static final int LAYOUT_TARGETANDACHIEVEMENTTABHOLDERFRAGMENT = 301;
  private static final int LAYOUT_TARGETFILTERDIALOGFRAGMENT = 302;
  private static final int LAYOUT_TARGETFRAGMENT = 303;
  private static final int LAYOUT_TARGETLISTITEM = 304;
  private static final int LAYOUT_TEAMFRAGMENT = 305;
  private static final int LAYOUT_TEAMPRESENCEDETAILSFILTERDIALOGFRAGMENT = 306;
  private static final int LAYOUT_TEAMPRESENCESUMMARY = 307;
  private static final int LAYOUT_TEAMPRESENCESUMMARYDETAILSFRAGMENT = 308;
  private static final int LAYOUT_TEAMPRESENCESUMMARYITEM = 309;
  private static final int LAYOUT_TEAMPROGRESSSUMMARY = 310;
  private static final int LAYOUT_TEXTINPUTLAYOUT = 311;
  private static final int LAYOUT_TEXTLAYOUT = 312;
  private static final int LAYOUT_TITLELISTLAYOUT = 313;
  private static final int LAYOUT_TITLEVALUELAYOUT = 314;
  private static final int LAYOUT_TODAYSPJPFRAGMENT = 315;
  private static final int LAYOUT_TODAYSTASKDETAILSFRAGMENT = 316;
  private static final int LAYOUT_TODAYSTASKFRAGMENT = 317;
  private static final int LAYOUT_TODAYSTASKNODATALAYOUT = 318;
  private static final int LAYOUT_TODAYSTASKTOURPLANITEM = 319;
  private static final int LAYOUT_TOURALLOWANCECLAIMADDFRAGMENT = 320;
  private static final int LAYOUT_TOURALLOWANCECLAIMLISTFILTERDIALOGFRAGMENT = 321;
  private static final int LAYOUT_TOURALLOWANCECLAIMLISTFRAGMENT = 322;
  private static final int LAYOUT_TOURALLOWANCECLAIMLISTITEM = 323;
  private static final int LAYOUT_TRAININGACTIVITYLISTITEM = 324;
  private static final int LAYOUT_TRAININGDETAILSFRAGMENT = 325;
  private static final int LAYOUT_TRAININGLISTFRAGMENT = 326;
  private static final int LAYOUT_TRAININGLISTITEM = 327;
  private static final int LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT = 328;
  private static final int LAYOUT_USERKPIFILTERFRAGMENT = 329;
  private static final int LAYOUT_USERKPIFRAGMENT = 330;
  private static final int LAYOUT_USERSALESANDCOLLECTIONREPORTLISTFRAGMENT = 331;
  private static final int LAYOUT_USERSALESANDCOLLECTIONREPORTLISTITEM = 332;
  private static final int LAYOUT_USERVISITORDERINVOICEKPIREPORTITEM = 333;
  private static final int LAYOUT_VIEWUSERATTENDANCELOCATIONFRAGMENT = 334;
  private static final int LAYOUT_VIEWUSERJOBLOCATIONFRAGMENT = 335;
  private static final int LAYOUT_ZEROINVOICEDCUSTOMERLISTBOTTOMSHEETFILTERDIALOGFRAGMENT = 336;
  private static final int LAYOUT_ZEROINVOICEDCUSTOMERLISTITEM = 337;
  private static final int LAYOUT_ZEROSALESCUSTOMERINFOLISTFRAGMENT = 338;
  /**
   * 339 is both the highest index and the count of layouts. Since (339 - 1) / 50 = 6, group 6 has
   * only 39 cases and room for indices up to 350. A constant of 351 or more gives (351 - 1) / 50 =
   * 7, which getDataBinder's switch has no case for, so such a layout would get null.
   */
  private static final int LAYOUT_ZEROSALESCUSTOMERINFOLISTITEM = 339;

  /**
   * Maps an R.layout resource id to the dense index above. Its initial capacity of 339 matches the
   * number of puts in the static block below. Lookups are a binary search over the sorted keys,
   * and a miss returns 0 without allocating anything.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(339);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. A second put for the same resource id would overwrite
    // the first value, so each layout must be put exactly once.
    layoutIdToIndex.put(R.layout.activity_barcode_scanner_new, LAYOUT_ACTIVITYBARCODESCANNERNEW);
    layoutIdToIndex.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    layoutIdToIndex.put(R.layout.activity_invoice_summary, LAYOUT_ACTIVITYINVOICESUMMARY);
    layoutIdToIndex.put(R.layout.activity_notice_details, LAYOUT_ACTIVITYNOTICEDETAILS);
    layoutIdToIndex.put(R.layout.activity_notice_list, LAYOUT_ACTIVITYNOTICELIST);
    layoutIdToIndex.put(R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
    layoutIdToIndex.put(R.layout.activity_view_customer_location, LAYOUT_ACTIVITYVIEWCUSTOMERLOCATION);
    layoutIdToIndex.put(R.layout.afm_brand_wise_summary_list_item, LAYOUT_AFMBRANDWISESUMMARYLISTITEM);
    layoutIdToIndex.put(R.layout.afm_order_summary_fragment, LAYOUT_AFMORDERSUMMARYFRAGMENT);
    layoutIdToIndex.put(R.layout.afm_order_summary_list_item, LAYOUT_AFMORDERSUMMARYLISTITEM);
    layoutIdToIndex.put(R.layout.afm_order_tab_holder_fragment, LAYOUT_AFMORDERTABHOLDERFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_flour_order_add_fragment, LAYOUT_AKIJFLOURORDERADDFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_flour_order_add_fragmnet_item, LAYOUT_AKIJFLOURORDERADDFRAGMNETITEM);
    layoutIdToIndex.put(R.layout.akij_flour_order_details_fragment, LAYOUT_AKIJFLOURORDERDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_flour_order_list_item_layout, LAYOUT_AKIJFLOURORDERLISTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.akij_flour_order_product_list_fragment, LAYOUT_AKIJFLOURORDERPRODUCTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_flour_order_product_list_item, LAYOUT_AKIJFLOURORDERPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.akij_flour_preview_dialog_fragment, LAYOUT_AKIJFLOURPREVIEWDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_order_add_fragment, LAYOUT_AKIJORDERADDFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_order_add_fragment_item, LAYOUT_AKIJORDERADDFRAGMENTITEM);
    layoutIdToIndex.put(R.layout.akij_order_preview_dialog_fragment, LAYOUT_AKIJORDERPREVIEWDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_order_product_item, LAYOUT_AKIJORDERPRODUCTITEM);
    layoutIdToIndex.put(R.layout.akij_order_product_list_fragment, LAYOUT_AKIJORDERPRODUCTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_pastics_dialog_item, LAYOUT_AKIJPASTICSDIALOGITEM);
    layoutIdToIndex.put(R.layout.akij_plastics_order_details_fragment, LAYOUT_AKIJPLASTICSORDERDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.akij_plastics_order_list_item_layout, LAYOUT_AKIJPLASTICSORDERLISTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.akij_plastics_product_filter_dialog_fragment, LAYOUT_AKIJPLASTICSPRODUCTFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.alert_dialogue_with_progress_bar, LAYOUT_ALERTDIALOGUEWITHPROGRESSBAR);
    layoutIdToIndex.put(R.layout.approve_layout, LAYOUT_APPROVELAYOUT);
    layoutIdToIndex.put(R.layout.arrow_menu_list_item, LAYOUT_ARROWMENULISTITEM);
    layoutIdToIndex.put(R.layout.asset_list_item, LAYOUT_ASSETLISTITEM);
    layoutIdToIndex.put(R.layout.attendance_add_fragment, LAYOUT_ATTENDANCEADDFRAGMENT);
    layoutIdToIndex.put(R.layout.available_bluetooth_device_dialog_fragment, LAYOUT_AVAILABLEBLUETOOTHDEVICEDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.available_bluetooth_device_dialog_list_item, LAYOUT_AVAILABLEBLUETOOTHDEVICEDIALOGLISTITEM);
    // bank_list_fragment gets index 35 here, and case 35 in createBindingGroup0 builds
    // RecyclerBinding for it, not a class named after the layout.
    layoutIdToIndex.put(R.layout.bank_list_fragment, LAYOUT_BANKLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.bank_list_item, LAYOUT_BANKLISTITEM);
    layoutIdToIndex.put(R.layout.bar_chart_dashboard_layout, LAYOUT_BARCHARTDASHBOARDLAYOUT);
    layoutIdToIndex.put(R.layout.bar_chart_item_layout, LAYOUT_BARCHARTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.barcode_scan_layout, LAYOUT_BARCODESCANLAYOUT);
    layoutIdToIndex.put(R.layout.barcode_scanner_new_activity, LAYOUT_BARCODESCANNERNEWACTIVITY);
    layoutIdToIndex.put(R.layout.boolean_input_layout, LAYOUT_BOOLEANINPUTLAYOUT);
    layoutIdToIndex.put(R.layout.boolean_layout, LAYOUT_BOOLEANLAYOUT);
    layoutIdToIndex.put(R.layout.bottom_sheet_dialog_top_layout, LAYOUT_BOTTOMSHEETDIALOGTOPLAYOUT);
    layoutIdToIndex.put(R.layout.brand_wise_ims_summary_list_item, LAYOUT_BRANDWISEIMSSUMMARYLISTITEM);
    layoutIdToIndex.put(R.layout.bread_crumb_list_item, LAYOUT_BREADCRUMBLISTITEM);
    layoutIdToIndex.put(R.layout.cart_details_campaign_list_item, LAYOUT_CARTDETAILSCAMPAIGNLISTITEM);
    layoutIdToIndex.put(R.layout.cart_details_fragment, LAYOUT_CARTDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.cart_details_fragment_item, LAYOUT_CARTDETAILSFRAGMENTITEM);
    layoutIdToIndex.put(R.layout.cart_dialog_list_item, LAYOUT_CARTDIALOGLISTITEM);
    // Last put of group 0: index 50, the cart_filter_dialog_fragment layout.
    layoutIdToIndex.put(R.layout.cart_filter_dialog_fragment, LAYOUT_CARTFILTERDIALOGFRAGMENT);
    // First put of group 1: index 51.
    layoutIdToIndex.put(R.layout.cart_product_fragment, LAYOUT_CARTPRODUCTFRAGMENT);
    layoutIdToIndex.put(R.layout.cart_product_item, LAYOUT_CARTPRODUCTITEM);
    layoutIdToIndex.put(R.layout.circular_progress_indicator_layout, LAYOUT_CIRCULARPROGRESSINDICATORLAYOUT);
    layoutIdToIndex.put(R.layout.common_dialog_fragment, LAYOUT_COMMONDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.common_dialog_list_item, LAYOUT_COMMONDIALOGLISTITEM);
    layoutIdToIndex.put(R.layout.common_year_month_filter_bottom_sheet_dialog_fragment, LAYOUT_COMMONYEARMONTHFILTERBOTTOMSHEETDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.customer_details_qr_code_pdf_preview_fragment, LAYOUT_CUSTOMERDETAILSQRCODEPDFPREVIEWFRAGMENT);
    layoutIdToIndex.put(R.layout.customer_invoice_add_fragment, LAYOUT_CUSTOMERINVOICEADDFRAGMENT);
    layoutIdToIndex.put(R.layout.customer_invoice_details_product_item, LAYOUT_CUSTOMERINVOICEDETAILSPRODUCTITEM);
    layoutIdToIndex.put(R.layout.customer_invoice_list_item, LAYOUT_CUSTOMERINVOICELISTITEM);
    layoutIdToIndex.put(R.layout.customer_invoice_preview_dialog_fragment, LAYOUT_CUSTOMERINVOICEPREVIEWDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.customer_invoice_preview_product_list_item, LAYOUT_CUSTOMERINVOICEPREVIEWPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.customer_type_count_item_layout, LAYOUT_CUSTOMERTYPECOUNTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_distributor_list_item, LAYOUT_DASHBOARDDISTRIBUTORLISTITEM);
    layoutIdToIndex.put(R.layout.dashboard_market_grid_item, LAYOUT_DASHBOARDMARKETGRIDITEM);
    layoutIdToIndex.put(R.layout.dashboard_report_fragment, LAYOUT_DASHBOARDREPORTFRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_retailer_type_grid_item, LAYOUT_DASHBOARDRETAILERTYPEGRIDITEM);
    layoutIdToIndex.put(R.layout.dashboard_v2_filter_dialog_fragment, LAYOUT_DASHBOARDV2FILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_v2_fragment, LAYOUT_DASHBOARDV2FRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_v2_tab_fragment, LAYOUT_DASHBOARDV2TABFRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_v3_attendance_layout, LAYOUT_DASHBOARDV3ATTENDANCELAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_fragment, LAYOUT_DASHBOARDV3FRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_v3_kpi_summary_item, LAYOUT_DASHBOARDV3KPISUMMARYITEM);
    layoutIdToIndex.put(R.layout.dashboard_v3_movement_layout, LAYOUT_DASHBOARDV3MOVEMENTLAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_order_summary_layout, LAYOUT_DASHBOARDV3ORDERSUMMARYLAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_order_summary_with_volume_layout, LAYOUT_DASHBOARDV3ORDERSUMMARYWITHVOLUMELAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_order_visit_summary_layout, LAYOUT_DASHBOARDV3ORDERVISITSUMMARYLAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_order_visit_summary_with_volume_layout, LAYOUT_DASHBOARDV3ORDERVISITSUMMARYWITHVOLUMELAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_target_achievement_layout, LAYOUT_DASHBOARDV3TARGETACHIEVEMENTLAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_team_presence_layout, LAYOUT_DASHBOARDV3TEAMPRESENCELAYOUT);
    layoutIdToIndex.put(R.layout.dashboard_v3_todays_pjp_fragment, LAYOUT_DASHBOARDV3TODAYSPJPFRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_v3_todays_pjp_item, LAYOUT_DASHBOARDV3TODAYSPJPITEM);
    layoutIdToIndex.put(R.layout.dashboard_v3_todays_route_item, LAYOUT_DASHBOARDV3TODAYSROUTEITEM);
    layoutIdToIndex.put(R.layout.dashboard_v3_todays_task_fragment, LAYOUT_DASHBOARDV3TODAYSTASKFRAGMENT);
    layoutIdToIndex.put(R.layout.dashboard_v3_top_info_layout, LAYOUT_DASHBOARDV3TOPINFOLAYOUT);
    layoutIdToIndex.put(R.layout.date_layout, LAYOUT_DATELAYOUT);
    layoutIdToIndex.put(R.layout.demand_add_list_item, LAYOUT_DEMANDADDLISTITEM);
    layoutIdToIndex.put(R.layout.demand_add_list_title, LAYOUT_DEMANDADDLISTTITLE);
    layoutIdToIndex.put(R.layout.distributor_details_qr_code_pdf_preview_fragment, LAYOUT_DISTRIBUTORDETAILSQRCODEPDFPREVIEWFRAGMENT);
    // The field_force layouts get indices 90 and 91 here, both in group 1; their cases build
    // SyvaNorListFragmentBinding and SyvaNorListItemBinding.
    layoutIdToIndex.put(R.layout.field_force_list_fragment, LAYOUT_FIELDFORCELISTFRAGMENT);
    layoutIdToIndex.put(R.layout.field_force_list_item, LAYOUT_FIELDFORCELISTITEM);
    layoutIdToIndex.put(R.layout.file_display_layout, LAYOUT_FILEDISPLAYLAYOUT);
    layoutIdToIndex.put(R.layout.file_layout, LAYOUT_FILELAYOUT);
    layoutIdToIndex.put(R.layout.filter_date_range_layout, LAYOUT_FILTERDATERANGELAYOUT);
    layoutIdToIndex.put(R.layout.filter_month_year_layout, LAYOUT_FILTERMONTHYEARLAYOUT);
    layoutIdToIndex.put(R.layout.filter_spinner_layout, LAYOUT_FILTERSPINNERLAYOUT);
    layoutIdToIndex.put(R.layout.filter_status_layout, LAYOUT_FILTERSTATUSLAYOUT);
    layoutIdToIndex.put(R.layout.filter_top_layout, LAYOUT_FILTERTOPLAYOUT);
    layoutIdToIndex.put(R.layout.forecast_list_fragment, LAYOUT_FORECASTLISTFRAGMENT);
    // Last put of group 1, index 100.
    layoutIdToIndex.put(R.layout.forecast_list_item, LAYOUT_FORECASTLISTITEM);
    // First put of group 2, index 101.
    layoutIdToIndex.put(R.layout.fragment_customer_invoice_details, LAYOUT_FRAGMENTCUSTOMERINVOICEDETAILS);
    layoutIdToIndex.put(R.layout.fragment_customer_invoice_list_filter, LAYOUT_FRAGMENTCUSTOMERINVOICELISTFILTER);
    layoutIdToIndex.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    layoutIdToIndex.put(R.layout.fragment_dashboard_top_info, LAYOUT_FRAGMENTDASHBOARDTOPINFO);
    layoutIdToIndex.put(R.layout.fridge_add_fragment, LAYOUT_FRIDGEADDFRAGMENT);
    layoutIdToIndex.put(R.layout.fridge_image_edit_fragment, LAYOUT_FRIDGEIMAGEEDITFRAGMENT);
    layoutIdToIndex.put(R.layout.fridge_list_fragment, LAYOUT_FRIDGELISTFRAGMENT);
    layoutIdToIndex.put(R.layout.fridge_list_item, LAYOUT_FRIDGELISTITEM);
    layoutIdToIndex.put(R.layout.fridge_product_item_layout, LAYOUT_FRIDGEPRODUCTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.fridge_stock_survey_add_fragment, LAYOUT_FRIDGESTOCKSURVEYADDFRAGMENT);
    layoutIdToIndex.put(R.layout.fridge_stock_survey_details_fragment, LAYOUT_FRIDGESTOCKSURVEYDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.fridge_stock_survey_list_item, LAYOUT_FRIDGESTOCKSURVEYLISTITEM);
    layoutIdToIndex.put(R.layout.fridge_survey_barcode_scanner_activity, LAYOUT_FRIDGESURVEYBARCODESCANNERACTIVITY);
    layoutIdToIndex.put(R.layout.image_add_layout, LAYOUT_IMAGEADDLAYOUT);
    layoutIdToIndex.put(R.layout.image_layout, LAYOUT_IMAGELAYOUT);
    layoutIdToIndex.put(R.layout.ims_add_fragment, LAYOUT_IMSADDFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_add_product_item_layout, LAYOUT_IMSADDPRODUCTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.ims_common_filter_dialog_fragment, LAYOUT_IMSCOMMONFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_details_fragment, LAYOUT_IMSDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_details_prdouct_item_layout, LAYOUT_IMSDETAILSPRDOUCTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.ims_edit_fragment, LAYOUT_IMSEDITFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_edit_product_item_layout, LAYOUT_IMSEDITPRODUCTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.ims_list_filter_fragment, LAYOUT_IMSLISTFILTERFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_list_fragment, LAYOUT_IMSLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_list_item, LAYOUT_IMSLISTITEM);
    layoutIdToIndex.put(R.layout.ims_summary_by_category_fragment, LAYOUT_IMSSUMMARYBYCATEGORYFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_summary_by_category_item, LAYOUT_IMSSUMMARYBYCATEGORYITEM);
    layoutIdToIndex.put(R.layout.ims_summary_by_sku_fragment, LAYOUT_IMSSUMMARYBYSKUFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_summary_by_sku_item, LAYOUT_IMSSUMMARYBYSKUITEM);
    layoutIdToIndex.put(R.layout.ims_summary_by_user_fragment, LAYOUT_IMSSUMMARYBYUSERFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_summary_by_user_item, LAYOUT_IMSSUMMARYBYUSERITEM);
    layoutIdToIndex.put(R.layout.ims_summary_fragment, LAYOUT_IMSSUMMARYFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_summary_list_item, LAYOUT_IMSSUMMARYLISTITEM);
    layoutIdToIndex.put(R.layout.ims_summary_of_user_wise_sku_dialog_fragment, LAYOUT_IMSSUMMARYOFUSERWISESKUDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.ims_summary_of_user_wise_sku_dialog_item, LAYOUT_IMSSUMMARYOFUSERWISESKUDIALOGITEM);
    layoutIdToIndex.put(R.layout.ims_tab_holder_fragment, LAYOUT_IMSTABHOLDERFRAGMENT);
    layoutIdToIndex.put(R.layout.invoice_summary_by_customer_fragment, LAYOUT_INVOICESUMMARYBYCUSTOMERFRAGMENT);
    layoutIdToIndex.put(R.layout.invoice_summary_by_customer_list_item, LAYOUT_INVOICESUMMARYBYCUSTOMERLISTITEM);
    layoutIdToIndex.put(R.layout.invoice_summary_by_dealer_fragment, LAYOUT_INVOICESUMMARYBYDEALERFRAGMENT);
    layoutIdToIndex.put(R.layout.invoice_summary_by_dealer_list_item, LAYOUT_INVOICESUMMARYBYDEALERLISTITEM);
    layoutIdToIndex.put(R.layout.invoice_summary_by_distributor_fragment, LAYOUT_INVOICESUMMARYBYDISTRIBUTORFRAGMENT);
    layoutIdToIndex.put(R.layout.invoice_summary_by_distributor_list_item, LAYOUT_INVOICESUMMARYBYDISTRIBUTORLISTITEM);
    layoutIdToIndex.put(R.layout.invoice_summary_by_product_fragment, LAYOUT_INVOICESUMMARYBYPRODUCTFRAGMENT);
    layoutIdToIndex.put(R.layout.invoice_summary_by_product_list_item, LAYOUT_INVOICESUMMARYBYPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.kpi_five_column_table_layout, LAYOUT_KPIFIVECOLUMNTABLELAYOUT);
    layoutIdToIndex.put(R.layout.kpi_three_column_table_layout, LAYOUT_KPITHREECOLUMNTABLELAYOUT);
    layoutIdToIndex.put(R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
    layoutIdToIndex.put(R.layout.market_customer_count_layout, LAYOUT_MARKETCUSTOMERCOUNTLAYOUT);
    layoutIdToIndex.put(R.layout.market_fragment, LAYOUT_MARKETFRAGMENT);
    // Last put of group 2, index 150.
    layoutIdToIndex.put(R.layout.market_level_and_market_info_layout, LAYOUT_MARKETLEVELANDMARKETINFOLAYOUT);
    // First put of group 3, index 151. From here through index 160 the cases build TeltaFen and
    // VelviRen classes rather than names that follow the layout files.
    layoutIdToIndex.put(R.layout.market_product_brand_target_achievement_list_item, LAYOUT_MARKETPRODUCTBRANDTARGETACHIEVEMENTLISTITEM);
    layoutIdToIndex.put(R.layout.market_product_target_achievement_list_fragment, LAYOUT_MARKETPRODUCTTARGETACHIEVEMENTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.market_product_target_achievement_list_item, LAYOUT_MARKETPRODUCTTARGETACHIEVEMENTLISTITEM);
    layoutIdToIndex.put(R.layout.market_sales_and_collection_add_list_item, LAYOUT_MARKETSALESANDCOLLECTIONADDLISTITEM);
    layoutIdToIndex.put(R.layout.market_target_achievement_graph, LAYOUT_MARKETTARGETACHIEVEMENTGRAPH);
    layoutIdToIndex.put(R.layout.market_target_fragment, LAYOUT_MARKETTARGETFRAGMENT);
    layoutIdToIndex.put(R.layout.market_target_list_item, LAYOUT_MARKETTARGETLISTITEM);
    layoutIdToIndex.put(R.layout.market_target_with_sales_and_collection_list_item, LAYOUT_MARKETTARGETWITHSALESANDCOLLECTIONLISTITEM);
    layoutIdToIndex.put(R.layout.market_wise_target_achievement_of_product_report_fragment, LAYOUT_MARKETWISETARGETACHIEVEMENTOFPRODUCTREPORTFRAGMENT);
    layoutIdToIndex.put(R.layout.market_wise_target_achievement_of_product_report_list_item, LAYOUT_MARKETWISETARGETACHIEVEMENTOFPRODUCTREPORTLISTITEM);
    layoutIdToIndex.put(R.layout.memo_progress_indicator, LAYOUT_MEMOPROGRESSINDICATOR);
    layoutIdToIndex.put(R.layout.movement_add_fragment, LAYOUT_MOVEMENTADDFRAGMENT);
    layoutIdToIndex.put(R.layout.movement_list_filter_fragment, LAYOUT_MOVEMENTLISTFILTERFRAGMENT);
    layoutIdToIndex.put(R.layout.movement_list_fragment, LAYOUT_MOVEMENTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.movement_list_item, LAYOUT_MOVEMENTLISTITEM);
    layoutIdToIndex.put(R.layout.multiple_invoice_submit_dialog_fragment, LAYOUT_MULTIPLEINVOICESUBMITDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.multiple_invoice_submit_dialog_item, LAYOUT_MULTIPLEINVOICESUBMITDIALOGITEM);
    layoutIdToIndex.put(R.layout.no_data_layout, LAYOUT_NODATALAYOUT);
    layoutIdToIndex.put(R.layout.notice_file_display_layout, LAYOUT_NOTICEFILEDISPLAYLAYOUT);
    layoutIdToIndex.put(R.layout.notice_list_fragment, LAYOUT_NOTICELISTFRAGMENT);
    layoutIdToIndex.put(R.layout.notice_list_item, LAYOUT_NOTICELISTITEM);
    layoutIdToIndex.put(R.layout.notification_holder_fragment, LAYOUT_NOTIFICATIONHOLDERFRAGMENT);
    layoutIdToIndex.put(R.layout.notification_list_fragment, LAYOUT_NOTIFICATIONLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.optional_update_layout, LAYOUT_OPTIONALUPDATELAYOUT);
    layoutIdToIndex.put(R.layout.order_amount_by_product_dialog_fragment, LAYOUT_ORDERAMOUNTBYPRODUCTDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.order_amount_by_product_dialog_list_item, LAYOUT_ORDERAMOUNTBYPRODUCTDIALOGLISTITEM);
    layoutIdToIndex.put(R.layout.order_details_campaign_list_item, LAYOUT_ORDERDETAILSCAMPAIGNLISTITEM);
    layoutIdToIndex.put(R.layout.order_details_fragment, LAYOUT_ORDERDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.order_details_invoice_section_item, LAYOUT_ORDERDETAILSINVOICESECTIONITEM);
    layoutIdToIndex.put(R.layout.order_details_item, LAYOUT_ORDERDETAILSITEM);
    layoutIdToIndex.put(R.layout.order_details_list_item, LAYOUT_ORDERDETAILSLISTITEM);
    layoutIdToIndex.put(R.layout.order_details_product_list_item, LAYOUT_ORDERDETAILSPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.order_edit_fragment, LAYOUT_ORDEREDITFRAGMENT);
    layoutIdToIndex.put(R.layout.order_filter_dialog_list_item, LAYOUT_ORDERFILTERDIALOGLISTITEM);
    layoutIdToIndex.put(R.layout.order_preview_dialog_fragment, LAYOUT_ORDERPREVIEWDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.order_product_item, LAYOUT_ORDERPRODUCTITEM);
    layoutIdToIndex.put(R.layout.order_product_list_item, LAYOUT_ORDERPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.order_product_summary_item, LAYOUT_ORDERPRODUCTSUMMARYITEM);
    layoutIdToIndex.put(R.layout.order_return_product_list_item, LAYOUT_ORDERRETURNPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.order_summary_by_brand_item, LAYOUT_ORDERSUMMARYBYBRANDITEM);
    layoutIdToIndex.put(R.layout.order_summary_by_collector_fragment, LAYOUT_ORDERSUMMARYBYCOLLECTORFRAGMENT);
    layoutIdToIndex.put(R.layout.order_summary_by_customer_fragment, LAYOUT_ORDERSUMMARYBYCUSTOMERFRAGMENT);
    layoutIdToIndex.put(R.layout.order_summary_by_customer_list_item, LAYOUT_ORDERSUMMARYBYCUSTOMERLISTITEM);
    layoutIdToIndex.put(R.layout.order_summary_by_dealer_fragment, LAYOUT_ORDERSUMMARYBYDEALERFRAGMENT);
    layoutIdToIndex.put(R.layout.order_summary_by_dealer_list_item, LAYOUT_ORDERSUMMARYBYDEALERLISTITEM);
    layoutIdToIndex.put(R.layout.order_summary_by_distributor_fragment, LAYOUT_ORDERSUMMARYBYDISTRIBUTORFRAGMENT);
    layoutIdToIndex.put(R.layout.order_summary_by_distributor_list_item, LAYOUT_ORDERSUMMARYBYDISTRIBUTORLISTITEM);
    layoutIdToIndex.put(R.layout.order_summary_by_product_fragment, LAYOUT_ORDERSUMMARYBYPRODUCTFRAGMENT);
    layoutIdToIndex.put(R.layout.order_summary_by_product_list_item, LAYOUT_ORDERSUMMARYBYPRODUCTLISTITEM);
    // Last put of group 3, index 200.
    layoutIdToIndex.put(R.layout.order_summary_by_retailer_fragment, LAYOUT_ORDERSUMMARYBYRETAILERFRAGMENT);
    // First put of group 4, index 201.
    layoutIdToIndex.put(R.layout.order_summary_by_user_fragment, LAYOUT_ORDERSUMMARYBYUSERFRAGMENT);
    layoutIdToIndex.put(R.layout.order_summary_by_user_list_item, LAYOUT_ORDERSUMMARYBYUSERLISTITEM);
    layoutIdToIndex.put(R.layout.order_summary_item, LAYOUT_ORDERSUMMARYITEM);
    layoutIdToIndex.put(R.layout.order_vs_delivery_by_brand_fragment, LAYOUT_ORDERVSDELIVERYBYBRANDFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_by_sku_fragment, LAYOUT_ORDERVSDELIVERYBYSKUFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_by_user_details_dialog_fragment, LAYOUT_ORDERVSDELIVERYBYUSERDETAILSDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_by_user_filter_fragment, LAYOUT_ORDERVSDELIVERYBYUSERFILTERFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_by_user_fragment, LAYOUT_ORDERVSDELIVERYBYUSERFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_common_filter_dialog_fragment, LAYOUT_ORDERVSDELIVERYCOMMONFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_list_item, LAYOUT_ORDERVSDELIVERYLISTITEM);
    layoutIdToIndex.put(R.layout.order_vs_delivery_tab_holder_fragment, LAYOUT_ORDERVSDELIVERYTABHOLDERFRAGMENT);
    layoutIdToIndex.put(R.layout.order_vs_delivery_user_tab_item, LAYOUT_ORDERVSDELIVERYUSERTABITEM);
    layoutIdToIndex.put(R.layout.otp_verification_dialog_fragment, LAYOUT_OTPVERIFICATIONDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.pending_customer_list_fragment, LAYOUT_PENDINGCUSTOMERLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.pending_customer_list_item, LAYOUT_PENDINGCUSTOMERLISTITEM);
    layoutIdToIndex.put(R.layout.pjp_add_bottom_sheet_dialog_fragment, LAYOUT_PJPADDBOTTOMSHEETDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.pjp_monthly_tour_plan_filter_dialog_fragment, LAYOUT_PJPMONTHLYTOURPLANFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.pjp_monthly_tour_plan_fragment, LAYOUT_PJPMONTHLYTOURPLANFRAGMENT);
    layoutIdToIndex.put(R.layout.pjp_monthly_tour_plan_item, LAYOUT_PJPMONTHLYTOURPLANITEM);
    layoutIdToIndex.put(R.layout.pjp_tour_plan_add_fragment, LAYOUT_PJPTOURPLANADDFRAGMENT);
    layoutIdToIndex.put(R.layout.pjp_tour_plan_data_item, LAYOUT_PJPTOURPLANDATAITEM);
    layoutIdToIndex.put(R.layout.product_details_fragment, LAYOUT_PRODUCTDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.product_list_fragment, LAYOUT_PRODUCTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.product_list_item, LAYOUT_PRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.product_offer_details_fragment, LAYOUT_PRODUCTOFFERDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.product_offer_list_container_fragment, LAYOUT_PRODUCTOFFERLISTCONTAINERFRAGMENT);
    layoutIdToIndex.put(R.layout.product_offer_list_container_item, LAYOUT_PRODUCTOFFERLISTCONTAINERITEM);
    layoutIdToIndex.put(R.layout.product_offer_list_dialog_fragment, LAYOUT_PRODUCTOFFERLISTDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.product_selection_dialog_fragment, LAYOUT_PRODUCTSELECTIONDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.product_selection_dialog_list_item, LAYOUT_PRODUCTSELECTIONDIALOGLISTITEM);
    layoutIdToIndex.put(R.layout.profile_info_fragment, LAYOUT_PROFILEINFOFRAGMENT);
    layoutIdToIndex.put(R.layout.profile_info_parent_market_name_list_item, LAYOUT_PROFILEINFOPARENTMARKETNAMELISTITEM);
    layoutIdToIndex.put(R.layout.profile_info_v2_fragment, LAYOUT_PROFILEINFOV2FRAGMENT);
    layoutIdToIndex.put(R.layout.profile_info_v2_market_item, LAYOUT_PROFILEINFOV2MARKETITEM);
    layoutIdToIndex.put(R.layout.progress_indicator_item, LAYOUT_PROGRESSINDICATORITEM);
    layoutIdToIndex.put(R.layout.project_demand_list_filter_dialog_fragment, LAYOUT_PROJECTDEMANDLISTFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.project_demand_list_fragment, LAYOUT_PROJECTDEMANDLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.project_demand_list_item, LAYOUT_PROJECTDEMANDLISTITEM);
    layoutIdToIndex.put(R.layout.project_demand_manage_fragment, LAYOUT_PROJECTDEMANDMANAGEFRAGMENT);
    layoutIdToIndex.put(R.layout.qr_code_generator_fragment, LAYOUT_QRCODEGENERATORFRAGMENT);
    layoutIdToIndex.put(R.layout.qr_print_layout, LAYOUT_QRPRINTLAYOUT);
    layoutIdToIndex.put(R.layout.retailer_order_of_collector_by_sku_dialog_fragment, LAYOUT_RETAILERORDEROFCOLLECTORBYSKUDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.retailer_order_of_collector_by_sku_dialog_list_item, LAYOUT_RETAILERORDEROFCOLLECTORBYSKUDIALOGLISTITEM);
    layoutIdToIndex.put(R.layout.retailer_order_summary_by_brand_fragment, LAYOUT_RETAILERORDERSUMMARYBYBRANDFRAGMENT);
    layoutIdToIndex.put(R.layout.retailer_order_summary_by_product_fragment, LAYOUT_RETAILERORDERSUMMARYBYPRODUCTFRAGMENT);
    layoutIdToIndex.put(R.layout.retailer_return_add_fragment, LAYOUT_RETAILERRETURNADDFRAGMENT);
    layoutIdToIndex.put(R.layout.retailer_return_add_product_item, LAYOUT_RETAILERRETURNADDPRODUCTITEM);
    layoutIdToIndex.put(R.layout.retailer_return_details_fragment, LAYOUT_RETAILERRETURNDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.retailer_return_details_product_item, LAYOUT_RETAILERRETURNDETAILSPRODUCTITEM);
    // Last put of group 4, index 250.
    layoutIdToIndex.put(R.layout.retailer_return_edit_fragment, LAYOUT_RETAILERRETURNEDITFRAGMENT);
    // First put of group 5, index 251.
    layoutIdToIndex.put(R.layout.retailer_return_edit_product_item, LAYOUT_RETAILERRETURNEDITPRODUCTITEM);
    layoutIdToIndex.put(R.layout.retailer_return_list_filter_fragment, LAYOUT_RETAILERRETURNLISTFILTERFRAGMENT);
    layoutIdToIndex.put(R.layout.retailer_return_list_item, LAYOUT_RETAILERRETURNLISTITEM);
    layoutIdToIndex.put(R.layout.route_plan_monthly_filter_dialog_fragment, LAYOUT_ROUTEPLANMONTHLYFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.route_plan_monthly_fragment, LAYOUT_ROUTEPLANMONTHLYFRAGMENT);
    layoutIdToIndex.put(R.layout.route_plan_monthly_list_item, LAYOUT_ROUTEPLANMONTHLYLISTITEM);
    layoutIdToIndex.put(R.layout.rtm_invoice_add_fragment, LAYOUT_RTMINVOICEADDFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_invoice_add_product_item, LAYOUT_RTMINVOICEADDPRODUCTITEM);
    layoutIdToIndex.put(R.layout.rtm_invoice_details_campaign_list_item, LAYOUT_RTMINVOICEDETAILSCAMPAIGNLISTITEM);
    layoutIdToIndex.put(R.layout.rtm_invoice_details_fragment, LAYOUT_RTMINVOICEDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_invoice_details_product_item, LAYOUT_RTMINVOICEDETAILSPRODUCTITEM);
    layoutIdToIndex.put(R.layout.rtm_invoice_preview_dialog_fragment, LAYOUT_RTMINVOICEPREVIEWDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_invoice_preview_product_list_item, LAYOUT_RTMINVOICEPREVIEWPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.rtm_invoice_product_list_fragment, LAYOUT_RTMINVOICEPRODUCTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_add_fragment, LAYOUT_RTMORDERADDFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_details_campaign_list_item, LAYOUT_RTMORDERDETAILSCAMPAIGNLISTITEM);
    layoutIdToIndex.put(R.layout.rtm_order_details_invoice_section, LAYOUT_RTMORDERDETAILSINVOICESECTION);
    layoutIdToIndex.put(R.layout.rtm_order_details_product_list_item, LAYOUT_RTMORDERDETAILSPRODUCTLISTITEM);
    layoutIdToIndex.put(R.layout.rtm_order_edit_fragment, LAYOUT_RTMORDEREDITFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_filter_dialog_fragment, LAYOUT_RTMORDERFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_product_details_fragment, LAYOUT_RTMORDERPRODUCTDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_product_list_for_edit_fragment, LAYOUT_RTMORDERPRODUCTLISTFOREDITFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_product_list_fragment, LAYOUT_RTMORDERPRODUCTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.rtm_order_product_list_item_for_edit, LAYOUT_RTMORDERPRODUCTLISTITEMFOREDIT);
    layoutIdToIndex.put(R.layout.sales_target_fragment, LAYOUT_SALESTARGETFRAGMENT);
    layoutIdToIndex.put(R.layout.service_income_add_fragment, LAYOUT_SERVICEINCOMEADDFRAGMENT);
    layoutIdToIndex.put(R.layout.service_income_list_filter_dialog_fragment, LAYOUT_SERVICEINCOMELISTFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.service_income_list_fragment, LAYOUT_SERVICEINCOMELISTFRAGMENT);
    layoutIdToIndex.put(R.layout.service_income_list_item, LAYOUT_SERVICEINCOMELISTITEM);
    layoutIdToIndex.put(R.layout.simple_list_item, LAYOUT_SIMPLELISTITEM);
    layoutIdToIndex.put(R.layout.site_details_fragment, LAYOUT_SITEDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.site_layout, LAYOUT_SITELAYOUT);
    layoutIdToIndex.put(R.layout.site_list_filter_dialog_fragment, LAYOUT_SITELISTFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.site_list_fragment, LAYOUT_SITELISTFRAGMENT);
    layoutIdToIndex.put(R.layout.site_list_item, LAYOUT_SITELISTITEM);
    layoutIdToIndex.put(R.layout.site_manage_fragment, LAYOUT_SITEMANAGEFRAGMENT);
    layoutIdToIndex.put(R.layout.site_update_location_fragment, LAYOUT_SITEUPDATELOCATIONFRAGMENT);
    layoutIdToIndex.put(R.layout.spinner_layout, LAYOUT_SPINNERLAYOUT);
    layoutIdToIndex.put(R.layout.stock_list_filter_bottom_sheet_dialog_fragment, LAYOUT_STOCKLISTFILTERBOTTOMSHEETDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.summary_no_data_layout, LAYOUT_SUMMARYNODATALAYOUT);
    layoutIdToIndex.put(R.layout.sync_list_item, LAYOUT_SYNCLISTITEM);
    layoutIdToIndex.put(R.layout.ta_claim_request_details_fragment, LAYOUT_TACLAIMREQUESTDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.ta_da_claim_fragment, LAYOUT_TADACLAIMFRAGMENT);
    layoutIdToIndex.put(R.layout.ta_da_request_list_item, LAYOUT_TADAREQUESTLISTITEM);
    layoutIdToIndex.put(R.layout.target_and_achievement_bar_chart_item_layout, LAYOUT_TARGETANDACHIEVEMENTBARCHARTITEMLAYOUT);
    layoutIdToIndex.put(R.layout.target_and_achievement_list_filter_dialog_fragment, LAYOUT_TARGETANDACHIEVEMENTLISTFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.target_and_achievement_list_fragment, LAYOUT_TARGETANDACHIEVEMENTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.target_and_achievement_list_item, LAYOUT_TARGETANDACHIEVEMENTLISTITEM);
    layoutIdToIndex.put(R.layout.target_and_achievement_option_fragment, LAYOUT_TARGETANDACHIEVEMENTOPTIONFRAGMENT);
    // Last put of group 5, index 300.
    layoutIdToIndex.put(R.layout.target_and_achievement_sub_list_item, LAYOUT_TARGETANDACHIEVEMENTSUBLISTITEM);
    // First put of group 6, index 301.
    layoutIdToIndex.put(R.layout.target_and_achievement_tab_holder_fragment, LAYOUT_TARGETANDACHIEVEMENTTABHOLDERFRAGMENT);
    layoutIdToIndex.put(R.layout.target_filter_dialog_fragment, LAYOUT_TARGETFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.target_fragment, LAYOUT_TARGETFRAGMENT);
    layoutIdToIndex.put(R.layout.target_list_item, LAYOUT_TARGETLISTITEM);
    layoutIdToIndex.put(R.layout.team_fragment, LAYOUT_TEAMFRAGMENT);
    layoutIdToIndex.put(R.layout.team_presence_details_filter_dialog_fragment, LAYOUT_TEAMPRESENCEDETAILSFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.team_presence_summary, LAYOUT_TEAMPRESENCESUMMARY);
    layoutIdToIndex.put(R.layout.team_presence_summary_details_fragment, LAYOUT_TEAMPRESENCESUMMARYDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.team_presence_summary_item, LAYOUT_TEAMPRESENCESUMMARYITEM);
    layoutIdToIndex.put(R.layout.team_progress_summary, LAYOUT_TEAMPROGRESSSUMMARY);
    layoutIdToIndex.put(R.layout.text_input_layout, LAYOUT_TEXTINPUTLAYOUT);
    layoutIdToIndex.put(R.layout.text_layout, LAYOUT_TEXTLAYOUT);
    layoutIdToIndex.put(R.layout.title_list_layout, LAYOUT_TITLELISTLAYOUT);
    layoutIdToIndex.put(R.layout.title_value_layout, LAYOUT_TITLEVALUELAYOUT);
    layoutIdToIndex.put(R.layout.todays_pjp_fragment, LAYOUT_TODAYSPJPFRAGMENT);
    layoutIdToIndex.put(R.layout.todays_task_details_fragment, LAYOUT_TODAYSTASKDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.todays_task_fragment, LAYOUT_TODAYSTASKFRAGMENT);
    layoutIdToIndex.put(R.layout.todays_task_no_data_layout, LAYOUT_TODAYSTASKNODATALAYOUT);
    layoutIdToIndex.put(R.layout.todays_task_tour_plan_item, LAYOUT_TODAYSTASKTOURPLANITEM);
    layoutIdToIndex.put(R.layout.tour_allowance_claim_add_fragment, LAYOUT_TOURALLOWANCECLAIMADDFRAGMENT);
    layoutIdToIndex.put(R.layout.tour_allowance_claim_list_filter_dialog_fragment, LAYOUT_TOURALLOWANCECLAIMLISTFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.tour_allowance_claim_list_fragment, LAYOUT_TOURALLOWANCECLAIMLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.tour_allowance_claim_list_item, LAYOUT_TOURALLOWANCECLAIMLISTITEM);
    layoutIdToIndex.put(R.layout.training_activity_list_item, LAYOUT_TRAININGACTIVITYLISTITEM);
    layoutIdToIndex.put(R.layout.training_details_fragment, LAYOUT_TRAININGDETAILSFRAGMENT);
    layoutIdToIndex.put(R.layout.training_list_fragment, LAYOUT_TRAININGLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.training_list_item, LAYOUT_TRAININGLISTITEM);
    layoutIdToIndex.put(R.layout.update_attendance_location_fragment, LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT);
    layoutIdToIndex.put(R.layout.user_kpi_filter_fragment, LAYOUT_USERKPIFILTERFRAGMENT);
    layoutIdToIndex.put(R.layout.user_kpi_fragment, LAYOUT_USERKPIFRAGMENT);
    layoutIdToIndex.put(R.layout.user_sales_and_collection_report_list_fragment, LAYOUT_USERSALESANDCOLLECTIONREPORTLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.user_sales_and_collection_report_list_item, LAYOUT_USERSALESANDCOLLECTIONREPORTLISTITEM);
    layoutIdToIndex.put(R.layout.user_visit_order_invoice_kpi_report_item, LAYOUT_USERVISITORDERINVOICEKPIREPORTITEM);
    layoutIdToIndex.put(R.layout.view_user_attendance_location_fragment, LAYOUT_VIEWUSERATTENDANCELOCATIONFRAGMENT);
    layoutIdToIndex.put(R.layout.view_user_job_location_fragment, LAYOUT_VIEWUSERJOBLOCATIONFRAGMENT);
    layoutIdToIndex.put(R.layout.zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment, LAYOUT_ZEROINVOICEDCUSTOMERLISTBOTTOMSHEETFILTERDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.zero_invoiced_customer_list_item, LAYOUT_ZEROINVOICEDCUSTOMERLISTITEM);
    layoutIdToIndex.put(R.layout.zero_sales_customer_info_list_fragment, LAYOUT_ZEROSALESCUSTOMERINFOLISTFRAGMENT);
    // Last put, index 339; after it the table holds 339 entries, one per LAYOUT_ constant.
    layoutIdToIndex.put(R.layout.zero_sales_customer_info_list_item, LAYOUT_ZEROSALESCUSTOMERINFOLISTITEM);
  }

  /**
   * Builds the binding for indices 1 to 50; getDataBinder calls it only when (index - 1) / 50 is
   * 0, and only after checking that the tag is not null. Each case accepts exactly one tag string,
   * the one for its own layout. For any other tag it throws IllegalArgumentException naming the
   * layout and the tag it received. This way a view whose tag names another layout is refused
   * rather than bound with this class.
   */
  private final ViewDataBinding createBindingGroup0(DataBindingComponent component, View view, int internalId,
                                                    Object tag) {
    // The switch is on internalId, the dense index, not on the resource id. component and view are
    // passed to the binding constructor unchanged.
    switch(internalId) {
      // Index 1, the first layout in group 0; (1 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYBARCODESCANNERNEW: {
        // The literal sits on the left of equals. A tag that is not a String, or that is a
        // different string, therefore just fails the match here instead of raising
        // NullPointerException or ClassCastException.
        if ("layout/activity_barcode_scanner_new_0".equals(tag)) {
          return new ActivityBarcodeScannerNewBinding(component, view);
        }
        // The message carries the received tag, which shows which layout the view actually came
        // from. The exception passes out through getDataBinder to its caller.
        throw new IllegalArgumentException("The tag for activity_barcode_scanner_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICESUMMARY: {
        if ("layout/activity_invoice_summary_0".equals(tag)) {
          return new ActivityInvoiceSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICEDETAILS: {
        if ("layout/activity_notice_details_0".equals(tag)) {
          return new ActivityNoticeDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICELIST: {
        if ("layout/activity_notice_list_0".equals(tag)) {
          return new ActivityNoticeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERSUMMARY: {
        if ("layout/activity_order_summary_0".equals(tag)) {
          return new ActivityOrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWCUSTOMERLOCATION: {
        if ("layout/activity_view_customer_location_0".equals(tag)) {
          return new ActivityViewCustomerLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_customer_location is invalid. Received: " + tag);
      }
      case  LAYOUT_AFMBRANDWISESUMMARYLISTITEM: {
        if ("layout/afm_brand_wise_summary_list_item_0".equals(tag)) {
          return new AfmBrandWiseSummaryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_brand_wise_summary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AFMORDERSUMMARYFRAGMENT: {
        if ("layout/afm_order_summary_fragment_0".equals(tag)) {
          return new AfmOrderSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_order_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AFMORDERSUMMARYLISTITEM: {
        if ("layout/afm_order_summary_list_item_0".equals(tag)) {
          return new AfmOrderSummaryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_order_summary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AFMORDERTABHOLDERFRAGMENT: {
        if ("layout/afm_order_tab_holder_fragment_0".equals(tag)) {
          return new AfmOrderTabHolderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_order_tab_holder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURORDERADDFRAGMENT: {
        if ("layout/akij_flour_order_add_fragment_0".equals(tag)) {
          return new AkijFlourOrderAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURORDERADDFRAGMNETITEM: {
        if ("layout/akij_flour_order_add_fragmnet_item_0".equals(tag)) {
          return new AkijFlourOrderAddFragmnetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_add_fragmnet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURORDERDETAILSFRAGMENT: {
        if ("layout/akij_flour_order_details_fragment_0".equals(tag)) {
          return new AkijFlourOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURORDERLISTITEMLAYOUT: {
        if ("layout/akij_flour_order_list_item_layout_0".equals(tag)) {
          return new AkijFlourOrderListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURORDERPRODUCTLISTFRAGMENT: {
        if ("layout/akij_flour_order_product_list_fragment_0".equals(tag)) {
          return new AkijFlourOrderProductListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_product_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURORDERPRODUCTLISTITEM: {
        if ("layout/akij_flour_order_product_list_item_0".equals(tag)) {
          return new AkijFlourOrderProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJFLOURPREVIEWDIALOGFRAGMENT: {
        if ("layout/akij_flour_preview_dialog_fragment_0".equals(tag)) {
          return new AkijFlourPreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJORDERADDFRAGMENT: {
        if ("layout/akij_order_add_fragment_0".equals(tag)) {
          return new AkijOrderAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJORDERADDFRAGMENTITEM: {
        if ("layout/akij_order_add_fragment_item_0".equals(tag)) {
          return new AkijOrderAddFragmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_add_fragment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJORDERPREVIEWDIALOGFRAGMENT: {
        if ("layout/akij_order_preview_dialog_fragment_0".equals(tag)) {
          return new AkijOrderPreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJORDERPRODUCTITEM: {
        if ("layout/akij_order_product_item_0".equals(tag)) {
          return new AkijOrderProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_product_item is invalid. Received: " + tag);
      }
      // Index 23. The class built here is ProductFilterBinding, whose name does not follow this
      // layout's name; only the tag string ties the two together.
      case  LAYOUT_AKIJORDERPRODUCTLISTFRAGMENT: {
        if ("layout/akij_order_product_list_fragment_0".equals(tag)) {
          return new ProductFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_product_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJPASTICSDIALOGITEM: {
        if ("layout/akij_pastics_dialog_item_0".equals(tag)) {
          return new AkijPasticsDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_pastics_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJPLASTICSORDERDETAILSFRAGMENT: {
        if ("layout/akij_plastics_order_details_fragment_0".equals(tag)) {
          return new AkijPlasticsOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_plastics_order_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJPLASTICSORDERLISTITEMLAYOUT: {
        if ("layout/akij_plastics_order_list_item_layout_0".equals(tag)) {
          return new AkijPlasticsOrderListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_plastics_order_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AKIJPLASTICSPRODUCTFILTERDIALOGFRAGMENT: {
        if ("layout/akij_plastics_product_filter_dialog_fragment_0".equals(tag)) {
          return new AkijPlasticsProductFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_plastics_product_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTDIALOGUEWITHPROGRESSBAR: {
        if ("layout/alert_dialogue_with_progress_bar_0".equals(tag)) {
          return new AlertDialogueWithProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialogue_with_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_APPROVELAYOUT: {
        if ("layout/approve_layout_0".equals(tag)) {
          return new ApproveLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARROWMENULISTITEM: {
        if ("layout/arrow_menu_list_item_0".equals(tag)) {
          return new ArrowMenuListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for arrow_menu_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETLISTITEM: {
        if ("layout/asset_list_item_0".equals(tag)) {
          return new AssetListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_list_item is invalid. Received: " + tag);
      }
      // Index 32 builds AttendanceAddFragmentBinding2. The trailing 2 is part of the class name
      // only; the layout name attendance_add_fragment has none.
      case  LAYOUT_ATTENDANCEADDFRAGMENT: {
        if ("layout/attendance_add_fragment_0".equals(tag)) {
          return new AttendanceAddFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLEBLUETOOTHDEVICEDIALOGFRAGMENT: {
        if ("layout/available_bluetooth_device_dialog_fragment_0".equals(tag)) {
          return new AvailableBluetoothDeviceDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_bluetooth_device_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLEBLUETOOTHDEVICEDIALOGLISTITEM: {
        if ("layout/available_bluetooth_device_dialog_list_item_0".equals(tag)) {
          return new AvailableBluetoothDeviceDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_bluetooth_device_dialog_list_item is invalid. Received: " + tag);
      }
      // Index 35, bank_list_fragment, builds RecyclerBinding rather than a class named after the
      // layout.
      case  LAYOUT_BANKLISTFRAGMENT: {
        if ("layout/bank_list_fragment_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BANKLISTITEM: {
        if ("layout/bank_list_item_0".equals(tag)) {
          return new BankListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BARCHARTDASHBOARDLAYOUT: {
        if ("layout/bar_chart_dashboard_layout_0".equals(tag)) {
          return new BarChartDashboardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_dashboard_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BARCHARTITEMLAYOUT: {
        if ("layout/bar_chart_item_layout_0".equals(tag)) {
          return new BarChartItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BARCODESCANLAYOUT: {
        if ("layout/barcode_scan_layout_0".equals(tag)) {
          return new BarcodeScanLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for barcode_scan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BARCODESCANNERNEWACTIVITY: {
        if ("layout/barcode_scanner_new_activity_0".equals(tag)) {
          return new BarcodeScannerNewActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for barcode_scanner_new_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOLEANINPUTLAYOUT: {
        if ("layout/boolean_input_layout_0".equals(tag)) {
          return new BooleanInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for boolean_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOLEANLAYOUT: {
        if ("layout/boolean_layout_0".equals(tag)) {
          return new BooleanLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for boolean_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDIALOGTOPLAYOUT: {
        if ("layout/bottom_sheet_dialog_top_layout_0".equals(tag)) {
          return new BottomSheetDialogTopLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BRANDWISEIMSSUMMARYLISTITEM: {
        if ("layout/brand_wise_ims_summary_list_item_0".equals(tag)) {
          return new BrandWiseImsSummaryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_wise_ims_summary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BREADCRUMBLISTITEM: {
        if ("layout/bread_crumb_list_item_0".equals(tag)) {
          return new BreadCrumbListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bread_crumb_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTDETAILSCAMPAIGNLISTITEM: {
        if ("layout/cart_details_campaign_list_item_0".equals(tag)) {
          return new CartDetailsCampaignListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_campaign_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTDETAILSFRAGMENT: {
        if ("layout/cart_details_fragment_0".equals(tag)) {
          return new CartDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTDETAILSFRAGMENTITEM: {
        if ("layout/cart_details_fragment_item_0".equals(tag)) {
          return new CartDetailsFragmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_fragment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTDIALOGLISTITEM: {
        if ("layout/cart_dialog_list_item_0".equals(tag)) {
          return new CartDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_dialog_list_item is invalid. Received: " + tag);
      }
      // Index 50, the last case of group 0; index 51 is handled by createBindingGroup1 instead.
      case  LAYOUT_CARTFILTERDIALOGFRAGMENT: {
        if ("layout/cart_filter_dialog_fragment_0".equals(tag)) {
          return new CartFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_filter_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is none of this group's 50 cases, because every case either
    // returns or throws. getDataBinder sends only indices 1 to 50 here, and each of them has a
    // case, so null comes back only from a direct call with some other index.
    return null;
  }

  /**
   * Builds bindings for indices 51 to 100, reached when (index - 1) / 50 is 1. Like group 0, each
   * case does an exact tag match and then either constructs the binding or throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Index 51, the first case of group 1: (51 - 1) / 50 = 1.
      case  LAYOUT_CARTPRODUCTFRAGMENT: {
        if ("layout/cart_product_fragment_0".equals(tag)) {
          return new CartProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_product_fragment is invalid. Received: " + tag);
      }
      // Index 52 builds CartProductItemBinding2; the trailing 2 appears only in the class name,
      // not in the layout or its tag.
      case  LAYOUT_CARTPRODUCTITEM: {
        if ("layout/cart_product_item_0".equals(tag)) {
          return new CartProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CIRCULARPROGRESSINDICATORLAYOUT: {
        if ("layout/circular_progress_indicator_layout_0".equals(tag)) {
          return new CircularProgressIndicatorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for circular_progress_indicator_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDIALOGFRAGMENT: {
        if ("layout/common_dialog_fragment_0".equals(tag)) {
          return new CommonDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDIALOGLISTITEM: {
        if ("layout/common_dialog_list_item_0".equals(tag)) {
          return new CommonDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONYEARMONTHFILTERBOTTOMSHEETDIALOGFRAGMENT: {
        if ("layout/common_year_month_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new CommonYearMonthFilterBottomSheetDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_year_month_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERDETAILSQRCODEPDFPREVIEWFRAGMENT: {
        if ("layout/customer_details_qr_code_pdf_preview_fragment_0".equals(tag)) {
          return new CustomerDetailsQrCodePdfPreviewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_details_qr_code_pdf_preview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERINVOICEADDFRAGMENT: {
        if ("layout/customer_invoice_add_fragment_0".equals(tag)) {
          return new CustomerInvoiceAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERINVOICEDETAILSPRODUCTITEM: {
        if ("layout/customer_invoice_details_product_item_0".equals(tag)) {
          return new CustomerInvoiceDetailsProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_details_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERINVOICELISTITEM: {
        if ("layout/customer_invoice_list_item_0".equals(tag)) {
          return new CustomerInvoiceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERINVOICEPREVIEWDIALOGFRAGMENT: {
        if ("layout/customer_invoice_preview_dialog_fragment_0".equals(tag)) {
          return new CustomerInvoicePreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERINVOICEPREVIEWPRODUCTLISTITEM: {
        if ("layout/customer_invoice_preview_product_list_item_0".equals(tag)) {
          return new CustomerInvoicePreviewProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_preview_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERTYPECOUNTITEMLAYOUT: {
        if ("layout/customer_type_count_item_layout_0".equals(tag)) {
          return new CustomerTypeCountItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_type_count_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDDISTRIBUTORLISTITEM: {
        if ("layout/dashboard_distributor_list_item_0".equals(tag)) {
          return new DashboardDistributorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_distributor_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDMARKETGRIDITEM: {
        if ("layout/dashboard_market_grid_item_0".equals(tag)) {
          return new DashboardMarketGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_market_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDREPORTFRAGMENT: {
        if ("layout/dashboard_report_fragment_0".equals(tag)) {
          return new DashboardReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_report_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDRETAILERTYPEGRIDITEM: {
        if ("layout/dashboard_retailer_type_grid_item_0".equals(tag)) {
          return new DashboardRetailerTypeGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_retailer_type_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV2FILTERDIALOGFRAGMENT: {
        if ("layout/dashboard_v2_filter_dialog_fragment_0".equals(tag)) {
          return new DashboardV2FilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v2_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV2FRAGMENT: {
        if ("layout/dashboard_v2_fragment_0".equals(tag)) {
          return new DashboardV2FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV2TABFRAGMENT: {
        if ("layout/dashboard_v2_tab_fragment_0".equals(tag)) {
          return new DashboardV2TabFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v2_tab_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3ATTENDANCELAYOUT: {
        if ("layout/dashboard_v3_attendance_layout_0".equals(tag)) {
          return new DashboardV3AttendanceLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_attendance_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3FRAGMENT: {
        if ("layout/dashboard_v3_fragment_0".equals(tag)) {
          return new DashboardV3FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3KPISUMMARYITEM: {
        if ("layout/dashboard_v3_kpi_summary_item_0".equals(tag)) {
          return new DashboardV3KpiSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_kpi_summary_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3MOVEMENTLAYOUT: {
        if ("layout/dashboard_v3_movement_layout_0".equals(tag)) {
          return new DashboardV3MovementLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_movement_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3ORDERSUMMARYLAYOUT: {
        if ("layout/dashboard_v3_order_summary_layout_0".equals(tag)) {
          return new DashboardV3OrderSummaryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_summary_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3ORDERSUMMARYWITHVOLUMELAYOUT: {
        if ("layout/dashboard_v3_order_summary_with_volume_layout_0".equals(tag)) {
          return new DashboardV3OrderSummaryWithVolumeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_summary_with_volume_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3ORDERVISITSUMMARYLAYOUT: {
        if ("layout/dashboard_v3_order_visit_summary_layout_0".equals(tag)) {
          return new DashboardV3OrderVisitSummaryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_visit_summary_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3ORDERVISITSUMMARYWITHVOLUMELAYOUT: {
        if ("layout/dashboard_v3_order_visit_summary_with_volume_layout_0".equals(tag)) {
          return new DashboardV3OrderVisitSummaryWithVolumeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_visit_summary_with_volume_layout is invalid. Received: " + tag);
      }
      // Index 79: the tag keeps dashboard_v3_target_achievement_layout, while the class
      // constructed is DashboardV3TeltaFenLayoutBinding.
      case  LAYOUT_DASHBOARDV3TARGETACHIEVEMENTLAYOUT: {
        if ("layout/dashboard_v3_target_achievement_layout_0".equals(tag)) {
          return new DashboardV3TeltaFenLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_target_achievement_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3TEAMPRESENCELAYOUT: {
        if ("layout/dashboard_v3_team_presence_layout_0".equals(tag)) {
          return new DashboardV3TeamPresenceLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_team_presence_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3TODAYSPJPFRAGMENT: {
        if ("layout/dashboard_v3_todays_pjp_fragment_0".equals(tag)) {
          return new DashboardV3TodaysPjpFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_pjp_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3TODAYSPJPITEM: {
        if ("layout/dashboard_v3_todays_pjp_item_0".equals(tag)) {
          return new DashboardV3TodaysPjpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_pjp_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3TODAYSROUTEITEM: {
        if ("layout/dashboard_v3_todays_route_item_0".equals(tag)) {
          return new DashboardV3TodaysRouteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_route_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3TODAYSTASKFRAGMENT: {
        if ("layout/dashboard_v3_todays_task_fragment_0".equals(tag)) {
          return new DashboardV3TodaysTaskFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_task_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDV3TOPINFOLAYOUT: {
        if ("layout/dashboard_v3_top_info_layout_0".equals(tag)) {
          return new DashboardV3TopInfoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_top_info_layout is invalid. Received: " + tag);
      }
      // Index 86. This is the case reached in the worked example in getDataBinder: (86 - 1) / 50 =
      // 1 selects this group.
      case  LAYOUT_DATELAYOUT: {
        if ("layout/date_layout_0".equals(tag)) {
          return new DateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEMANDADDLISTITEM: {
        if ("layout/demand_add_list_item_0".equals(tag)) {
          return new DemandAddListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for demand_add_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEMANDADDLISTTITLE: {
        if ("layout/demand_add_list_title_0".equals(tag)) {
          return new DemandAddListTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for demand_add_list_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DISTRIBUTORDETAILSQRCODEPDFPREVIEWFRAGMENT: {
        if ("layout/distributor_details_qr_code_pdf_preview_fragment_0".equals(tag)) {
          return new DistributorDetailsQrCodePdfPreviewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for distributor_details_qr_code_pdf_preview_fragment is invalid. Received: " + tag);
      }
      // Index 90 builds SyvaNorListFragmentBinding for the field_force_list_fragment tag.
      case  LAYOUT_FIELDFORCELISTFRAGMENT: {
        if ("layout/field_force_list_fragment_0".equals(tag)) {
          return new SyvaNorListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_fragment is invalid. Received: " + tag);
      }
      // Index 91 builds SyvaNorListItemBinding for field_force_list_item. The two field_force
      // layouts share the SyvaNor prefix in their class names.
      case  LAYOUT_FIELDFORCELISTITEM: {
        if ("layout/field_force_list_item_0".equals(tag)) {
          return new SyvaNorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEDISPLAYLAYOUT: {
        if ("layout/file_display_layout_0".equals(tag)) {
          return new FileDisplayLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILELAYOUT: {
        if ("layout/file_layout_0".equals(tag)) {
          return new FileLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERDATERANGELAYOUT: {
        if ("layout/filter_date_range_layout_0".equals(tag)) {
          return new FilterDateRangeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERMONTHYEARLAYOUT: {
        if ("layout/filter_month_year_layout_0".equals(tag)) {
          return new FilterMonthYearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSPINNERLAYOUT: {
        if ("layout/filter_spinner_layout_0".equals(tag)) {
          return new FilterSpinnerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSTATUSLAYOUT: {
        if ("layout/filter_status_layout_0".equals(tag)) {
          return new FilterStatusLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERTOPLAYOUT: {
        if ("layout/filter_top_layout_0".equals(tag)) {
          return new FilterTopLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FORECASTLISTFRAGMENT: {
        if ("layout/forecast_list_fragment_0".equals(tag)) {
          return new ForecastListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forecast_list_fragment is invalid. Received: " + tag);
      }
      // Index 100, the last case of group 1; (100 - 1) / 50 = 1, while 101 goes to group 2.
      case  LAYOUT_FORECASTLISTITEM: {
        if ("layout/forecast_list_item_0".equals(tag)) {
          return new ForecastListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forecast_list_item is invalid. Received: " + tag);
      }
    }
    // As in group 0, null here means the index had no case in this group; indices 51 to 100 all
    // have one.
    return null;
  }

  /**
   * Builds bindings for indices 101 to 150, reached when (index - 1) / 50 is 2. It uses the same
   * exact-tag check and throw as the other groups.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Index 101, the first case of group 2: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTCUSTOMERINVOICEDETAILS: {
        if ("layout/fragment_customer_invoice_details_0".equals(tag)) {
          return new FragmentCustomerInvoiceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_invoice_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERINVOICELISTFILTER: {
        if ("layout/fragment_customer_invoice_list_filter_0".equals(tag)) {
          return new FragmentCustomerInvoiceListFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_invoice_list_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDTOPINFO: {
        if ("layout/fragment_dashboard_top_info_0".equals(tag)) {
          return new FragmentDashboardTopInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_top_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGEADDFRAGMENT: {
        if ("layout/fridge_add_fragment_0".equals(tag)) {
          return new FridgeAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGEIMAGEEDITFRAGMENT: {
        if ("layout/fridge_image_edit_fragment_0".equals(tag)) {
          return new FridgeImageEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_image_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGELISTFRAGMENT: {
        if ("layout/fridge_list_fragment_0".equals(tag)) {
          return new FridgeListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGELISTITEM: {
        if ("layout/fridge_list_item_0".equals(tag)) {
          return new FridgeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGEPRODUCTITEMLAYOUT: {
        if ("layout/fridge_product_item_layout_0".equals(tag)) {
          return new FridgeProductItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGESTOCKSURVEYADDFRAGMENT: {
        if ("layout/fridge_stock_survey_add_fragment_0".equals(tag)) {
          return new FridgeStockSurveyAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_stock_survey_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGESTOCKSURVEYDETAILSFRAGMENT: {
        if ("layout/fridge_stock_survey_details_fragment_0".equals(tag)) {
          return new FridgeStockSurveyDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_stock_survey_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGESTOCKSURVEYLISTITEM: {
        if ("layout/fridge_stock_survey_list_item_0".equals(tag)) {
          return new FridgeStockSurveyListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_stock_survey_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIDGESURVEYBARCODESCANNERACTIVITY: {
        if ("layout/fridge_survey_barcode_scanner_activity_0".equals(tag)) {
          return new FridgeSurveyBarcodeScannerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_survey_barcode_scanner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEADDLAYOUT: {
        if ("layout/image_add_layout_0".equals(tag)) {
          return new ImageAddLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGELAYOUT: {
        if ("layout/image_layout_0".equals(tag)) {
          return new ImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSADDFRAGMENT: {
        if ("layout/ims_add_fragment_0".equals(tag)) {
          return new ImsAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSADDPRODUCTITEMLAYOUT: {
        if ("layout/ims_add_product_item_layout_0".equals(tag)) {
          return new ImsAddProductItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_add_product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSCOMMONFILTERDIALOGFRAGMENT: {
        if ("layout/ims_common_filter_dialog_fragment_0".equals(tag)) {
          return new ImsCommonFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_common_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSDETAILSFRAGMENT: {
        if ("layout/ims_details_fragment_0".equals(tag)) {
          return new ImsDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSDETAILSPRDOUCTITEMLAYOUT: {
        if ("layout/ims_details_prdouct_item_layout_0".equals(tag)) {
          return new ImsDetailsPrdouctItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_details_prdouct_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSEDITFRAGMENT: {
        if ("layout/ims_edit_fragment_0".equals(tag)) {
          return new ImsEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSEDITPRODUCTITEMLAYOUT: {
        if ("layout/ims_edit_product_item_layout_0".equals(tag)) {
          return new ImsEditProductItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_edit_product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSLISTFILTERFRAGMENT: {
        if ("layout/ims_list_filter_fragment_0".equals(tag)) {
          return new ImsListFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_list_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSLISTFRAGMENT: {
        if ("layout/ims_list_fragment_0".equals(tag)) {
          return new ImsListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSLISTITEM: {
        if ("layout/ims_list_item_0".equals(tag)) {
          return new ImsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYBYCATEGORYFRAGMENT: {
        if ("layout/ims_summary_by_category_fragment_0".equals(tag)) {
          return new ImsSummaryByCategoryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYBYCATEGORYITEM: {
        if ("layout/ims_summary_by_category_item_0".equals(tag)) {
          return new ImsSummaryByCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYBYSKUFRAGMENT: {
        if ("layout/ims_summary_by_sku_fragment_0".equals(tag)) {
          return new ImsSummaryBySkuFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_sku_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYBYSKUITEM: {
        if ("layout/ims_summary_by_sku_item_0".equals(tag)) {
          return new ImsSummaryBySkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_sku_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYBYUSERFRAGMENT: {
        if ("layout/ims_summary_by_user_fragment_0".equals(tag)) {
          return new ImsSummaryByUserFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_user_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYBYUSERITEM: {
        if ("layout/ims_summary_by_user_item_0".equals(tag)) {
          return new ImsSummaryByUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYFRAGMENT: {
        if ("layout/ims_summary_fragment_0".equals(tag)) {
          return new ImsSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYLISTITEM: {
        if ("layout/ims_summary_list_item_0".equals(tag)) {
          return new ImsSummaryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYOFUSERWISESKUDIALOGFRAGMENT: {
        if ("layout/ims_summary_of_user_wise_sku_dialog_fragment_0".equals(tag)) {
          return new ImsSummaryOfUserWiseSkuDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_of_user_wise_sku_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSSUMMARYOFUSERWISESKUDIALOGITEM: {
        if ("layout/ims_summary_of_user_wise_sku_dialog_item_0".equals(tag)) {
          return new ImsSummaryOfUserWiseSkuDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_of_user_wise_sku_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSTABHOLDERFRAGMENT: {
        if ("layout/ims_tab_holder_fragment_0".equals(tag)) {
          return new ImsTabHolderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_tab_holder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYCUSTOMERFRAGMENT: {
        if ("layout/invoice_summary_by_customer_fragment_0".equals(tag)) {
          return new InvoiceSummaryByCustomerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_customer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYCUSTOMERLISTITEM: {
        if ("layout/invoice_summary_by_customer_list_item_0".equals(tag)) {
          return new InvoiceSummaryByCustomerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_customer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYDEALERFRAGMENT: {
        if ("layout/invoice_summary_by_dealer_fragment_0".equals(tag)) {
          return new InvoiceSummaryByDealerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_dealer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYDEALERLISTITEM: {
        if ("layout/invoice_summary_by_dealer_list_item_0".equals(tag)) {
          return new InvoiceSummaryByDealerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_dealer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYDISTRIBUTORFRAGMENT: {
        if ("layout/invoice_summary_by_distributor_fragment_0".equals(tag)) {
          return new InvoiceSummaryByDistributorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_distributor_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYDISTRIBUTORLISTITEM: {
        if ("layout/invoice_summary_by_distributor_list_item_0".equals(tag)) {
          return new InvoiceSummaryByDistributorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_distributor_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYPRODUCTFRAGMENT: {
        if ("layout/invoice_summary_by_product_fragment_0".equals(tag)) {
          return new InvoiceSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICESUMMARYBYPRODUCTLISTITEM: {
        if ("layout/invoice_summary_by_product_list_item_0".equals(tag)) {
          return new InvoiceSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_KPIFIVECOLUMNTABLELAYOUT: {
        if ("layout/kpi_five_column_table_layout_0".equals(tag)) {
          return new KpiFiveColumnTableLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kpi_five_column_table_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_KPITHREECOLUMNTABLELAYOUT: {
        if ("layout/kpi_three_column_table_layout_0".equals(tag)) {
          return new KpiThreeColumnTableLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kpi_three_column_table_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENT: {
        if ("layout/map_fragment_0".equals(tag)) {
          return new MapFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKETCUSTOMERCOUNTLAYOUT: {
        if ("layout/market_customer_count_layout_0".equals(tag)) {
          return new MarketCustomerCountLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_customer_count_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKETFRAGMENT: {
        if ("layout/market_fragment_0".equals(tag)) {
          return new MarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
      }
      // Index 150, the last case of group 2. It builds SolnoToAndMarketInfoLayoutBinding for the
      // market_level_and_market_info_layout tag.
      case  LAYOUT_MARKETLEVELANDMARKETINFOLAYOUT: {
        if ("layout/market_level_and_market_info_layout_0".equals(tag)) {
          return new SolnoToAndMarketInfoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_level_and_market_info_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 101 to 150, which getDataBinder never sends here.
    return null;
  }

  /**
   * Builds bindings for indices 151 to 200, reached when (index - 1) / 50 is 3.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Index 151. The tag uses target_achievement while the class is
      // MarketProductBrandTeltaFenListItemBinding, so the tag, not the class name, is what
      // identifies the layout.
      case  LAYOUT_MARKETPRODUCTBRANDTARGETACHIEVEMENTLISTITEM: {
        if ("layout/market_product_brand_target_achievement_list_item_0".equals(tag)) {
          return new MarketProductBrandTeltaFenListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_brand_target_achievement_list_item is invalid. Received: " + tag);
      }
      // Index 152 builds MarketProductTeltaFenListFragmentBinding for the
      // market_product_target_achievement_list_fragment tag.
      case  LAYOUT_MARKETPRODUCTTARGETACHIEVEMENTLISTFRAGMENT: {
        if ("layout/market_product_target_achievement_list_fragment_0".equals(tag)) {
          return new MarketProductTeltaFenListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_list_fragment is invalid. Received: " + tag);
      }
      // Index 153 builds MarketProductTeltaFenListItemBinding, the item layout that goes with
      // index 152.
      case  LAYOUT_MARKETPRODUCTTARGETACHIEVEMENTLISTITEM: {
        if ("layout/market_product_target_achievement_list_item_0".equals(tag)) {
          return new MarketProductTeltaFenListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKETSALESANDCOLLECTIONADDLISTITEM: {
        if ("layout/market_sales_and_collection_add_list_item_0".equals(tag)) {
          return new MarketSalesAndCollectionAddListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_and_collection_add_list_item is invalid. Received: " + tag);
      }
      // Index 155: market_target_achievement_graph maps to VelviRenAchievementGraphBinding.
      case  LAYOUT_MARKETTARGETACHIEVEMENTGRAPH: {
        if ("layout/market_target_achievement_graph_0".equals(tag)) {
          return new VelviRenAchievementGraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_achievement_graph is invalid. Received: " + tag);
      }
      // Index 156: market_target_fragment maps to VelviRenFragmentBinding.
      case  LAYOUT_MARKETTARGETFRAGMENT: {
        if ("layout/market_target_fragment_0".equals(tag)) {
          return new VelviRenFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_fragment is invalid. Received: " + tag);
      }
      // Index 157: market_target_list_item maps to VelviRenListItemBinding.
      case  LAYOUT_MARKETTARGETLISTITEM: {
        if ("layout/market_target_list_item_0".equals(tag)) {
          return new VelviRenListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_list_item is invalid. Received: " + tag);
      }
      // Index 158: market_target_with_sales_and_collection_list_item maps to
      // VelviRenWithSalesAndCollectionListItemBinding.
      case  LAYOUT_MARKETTARGETWITHSALESANDCOLLECTIONLISTITEM: {
        if ("layout/market_target_with_sales_and_collection_list_item_0".equals(tag)) {
          return new VelviRenWithSalesAndCollectionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_with_sales_and_collection_list_item is invalid. Received: " + tag);
      }
      // Index 159 builds MarketWiseTeltaFenOfProductReportFragmentBinding for the
      // market_wise_target_achievement_of_product_report_fragment tag.
      case  LAYOUT_MARKETWISETARGETACHIEVEMENTOFPRODUCTREPORTFRAGMENT: {
        if ("layout/market_wise_target_achievement_of_product_report_fragment_0".equals(tag)) {
          return new MarketWiseTeltaFenOfProductReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_target_achievement_of_product_report_fragment is invalid. Received: " + tag);
      }
      // Index 160, the list-item layout that goes with index 159; its class likewise carries
      // TeltaFen instead of target_achievement.
      case  LAYOUT_MARKETWISETARGETACHIEVEMENTOFPRODUCTREPORTLISTITEM: {
        if ("layout/market_wise_target_achievement_of_product_report_list_item_0".equals(tag)) {
          return new MarketWiseTeltaFenOfProductReportListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_target_achievement_of_product_report_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMOPROGRESSINDICATOR: {
        if ("layout/memo_progress_indicator_0".equals(tag)) {
          return new MemoProgressIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for memo_progress_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEMENTADDFRAGMENT: {
        if ("layout/movement_add_fragment_0".equals(tag)) {
          return new MovementAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEMENTLISTFILTERFRAGMENT: {
        if ("layout/movement_list_filter_fragment_0".equals(tag)) {
          return new MovementListFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_list_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEMENTLISTFRAGMENT: {
        if ("layout/movement_list_fragment_0".equals(tag)) {
          return new MovementListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEMENTLISTITEM: {
        if ("layout/movement_list_item_0".equals(tag)) {
          return new MovementListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPLEINVOICESUBMITDIALOGFRAGMENT: {
        if ("layout/multiple_invoice_submit_dialog_fragment_0".equals(tag)) {
          return new MultipleInvoiceSubmitDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_invoice_submit_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPLEINVOICESUBMITDIALOGITEM: {
        if ("layout/multiple_invoice_submit_dialog_item_0".equals(tag)) {
          return new MultipleInvoiceSubmitDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_invoice_submit_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NODATALAYOUT: {
        if ("layout/no_data_layout_0".equals(tag)) {
          return new NoDataLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEFILEDISPLAYLAYOUT: {
        if ("layout/notice_file_display_layout_0".equals(tag)) {
          return new NoticeFileDisplayLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_file_display_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICELISTFRAGMENT: {
        if ("layout/notice_list_fragment_0".equals(tag)) {
          return new NoticeListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICELISTITEM: {
        if ("layout/notice_list_item_0".equals(tag)) {
          return new NoticeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONHOLDERFRAGMENT: {
        if ("layout/notification_holder_fragment_0".equals(tag)) {
          return new NotificationHolderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_holder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTFRAGMENT: {
        if ("layout/notification_list_fragment_0".equals(tag)) {
          return new NotificationListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONALUPDATELAYOUT: {
        if ("layout/optional_update_layout_0".equals(tag)) {
          return new OptionalUpdateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for optional_update_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERAMOUNTBYPRODUCTDIALOGFRAGMENT: {
        if ("layout/order_amount_by_product_dialog_fragment_0".equals(tag)) {
          return new OrderAmountByProductDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_amount_by_product_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERAMOUNTBYPRODUCTDIALOGLISTITEM: {
        if ("layout/order_amount_by_product_dialog_list_item_0".equals(tag)) {
          return new OrderAmountByProductDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_amount_by_product_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSCAMPAIGNLISTITEM: {
        if ("layout/order_details_campaign_list_item_0".equals(tag)) {
          return new OrderDetailsCampaignListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + tag);
      }
      // Index 178 builds OrderDetailBinding for order_details_fragment. The similarly named
      // OrderDetailBinding2 belongs to a different layout, rtm_order_product_details_fragment, at
      // index 271 in group 5.
      case  LAYOUT_ORDERDETAILSFRAGMENT: {
        if ("layout/order_details_fragment_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSINVOICESECTIONITEM: {
        if ("layout/order_details_invoice_section_item_0".equals(tag)) {
          return new OrderDetailsInvoiceSectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_invoice_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSITEM: {
        if ("layout/order_details_item_0".equals(tag)) {
          return new OrderDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSLISTITEM: {
        if ("layout/order_details_list_item_0".equals(tag)) {
          return new OrderDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSPRODUCTLISTITEM: {
        if ("layout/order_details_product_list_item_0".equals(tag)) {
          return new OrderDetailsProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDEREDITFRAGMENT: {
        if ("layout/order_edit_fragment_0".equals(tag)) {
          return new OrderEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERFILTERDIALOGLISTITEM: {
        if ("layout/order_filter_dialog_list_item_0".equals(tag)) {
          return new OrderFilterDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_filter_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPREVIEWDIALOGFRAGMENT: {
        if ("layout/order_preview_dialog_fragment_0".equals(tag)) {
          return new OrderPreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPRODUCTITEM: {
        if ("layout/order_product_item_0".equals(tag)) {
          return new OrderProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPRODUCTLISTITEM: {
        if ("layout/order_product_list_item_0".equals(tag)) {
          return new OrderProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPRODUCTSUMMARYITEM: {
        if ("layout/order_product_summary_item_0".equals(tag)) {
          return new OrderProductSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_summary_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERRETURNPRODUCTLISTITEM: {
        if ("layout/order_return_product_list_item_0".equals(tag)) {
          return new OrderReturnProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_return_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYBRANDITEM: {
        if ("layout/order_summary_by_brand_item_0".equals(tag)) {
          return new OrderSummaryByBrandItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_brand_item is invalid. Received: " + tag);
      }
      // Index 191: the order_summary_by_collector_fragment tag builds OrderSummaryBinding, a class
      // name without the collector part.
      case  LAYOUT_ORDERSUMMARYBYCOLLECTORFRAGMENT: {
        if ("layout/order_summary_by_collector_fragment_0".equals(tag)) {
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_collector_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYCUSTOMERFRAGMENT: {
        if ("layout/order_summary_by_customer_fragment_0".equals(tag)) {
          return new OrderSummaryByCustomerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_customer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYCUSTOMERLISTITEM: {
        if ("layout/order_summary_by_customer_list_item_0".equals(tag)) {
          return new OrderSummaryByCustomerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_customer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYDEALERFRAGMENT: {
        if ("layout/order_summary_by_dealer_fragment_0".equals(tag)) {
          return new OrderSummaryByDealerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_dealer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYDEALERLISTITEM: {
        if ("layout/order_summary_by_dealer_list_item_0".equals(tag)) {
          return new OrderSummaryByDealerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_dealer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYDISTRIBUTORFRAGMENT: {
        if ("layout/order_summary_by_distributor_fragment_0".equals(tag)) {
          return new OrderSummaryByDistributorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_distributor_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYDISTRIBUTORLISTITEM: {
        if ("layout/order_summary_by_distributor_list_item_0".equals(tag)) {
          return new OrderSummaryByDistributorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_distributor_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYPRODUCTFRAGMENT: {
        if ("layout/order_summary_by_product_fragment_0".equals(tag)) {
          return new OrderSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYPRODUCTLISTITEM: {
        if ("layout/order_summary_by_product_list_item_0".equals(tag)) {
          return new OrderSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + tag);
      }
      // Index 200, the last case of group 3: (200 - 1) / 50 = 3.
      case  LAYOUT_ORDERSUMMARYBYRETAILERFRAGMENT: {
        if ("layout/order_summary_by_retailer_fragment_0".equals(tag)) {
          return new OrderSummaryByRetailerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_retailer_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 151 to 200.
    return null;
  }

  /**
   * Builds bindings for indices 201 to 250, reached when (index - 1) / 50 is 4.
   */
  private final ViewDataBinding createBindingGroup4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Index 201, the first case of group 4: (201 - 1) / 50 = 4.
      case  LAYOUT_ORDERSUMMARYBYUSERFRAGMENT: {
        if ("layout/order_summary_by_user_fragment_0".equals(tag)) {
          return new OrderSummaryByUserFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_user_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYBYUSERLISTITEM: {
        if ("layout/order_summary_by_user_list_item_0".equals(tag)) {
          return new OrderSummaryByUserListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_user_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSUMMARYITEM: {
        if ("layout/order_summary_item_0".equals(tag)) {
          return new OrderSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYBYBRANDFRAGMENT: {
        if ("layout/order_vs_delivery_by_brand_fragment_0".equals(tag)) {
          return new OrderVsDeliveryByBrandFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_brand_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYBYSKUFRAGMENT: {
        if ("layout/order_vs_delivery_by_sku_fragment_0".equals(tag)) {
          return new OrderVsDeliveryBySkuFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_sku_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYBYUSERDETAILSDIALOGFRAGMENT: {
        if ("layout/order_vs_delivery_by_user_details_dialog_fragment_0".equals(tag)) {
          return new OrderVsDeliveryByUserDetailsDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_user_details_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYBYUSERFILTERFRAGMENT: {
        if ("layout/order_vs_delivery_by_user_filter_fragment_0".equals(tag)) {
          return new OrderVsDeliveryByUserFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_user_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYBYUSERFRAGMENT: {
        if ("layout/order_vs_delivery_by_user_fragment_0".equals(tag)) {
          return new OrderVsDeliveryByUserFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_user_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYCOMMONFILTERDIALOGFRAGMENT: {
        if ("layout/order_vs_delivery_common_filter_dialog_fragment_0".equals(tag)) {
          return new OrderVsDeliveryCommonFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_common_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYLISTITEM: {
        if ("layout/order_vs_delivery_list_item_0".equals(tag)) {
          return new OrderVsDeliveryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYTABHOLDERFRAGMENT: {
        if ("layout/order_vs_delivery_tab_holder_fragment_0".equals(tag)) {
          return new OrderVsDeliveryTabHolderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_tab_holder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERVSDELIVERYUSERTABITEM: {
        if ("layout/order_vs_delivery_user_tab_item_0".equals(tag)) {
          return new OrderVsDeliveryUserTabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_user_tab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OTPVERIFICATIONDIALOGFRAGMENT: {
        if ("layout/otp_verification_dialog_fragment_0".equals(tag)) {
          return new OtpVerificationDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_verification_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGCUSTOMERLISTFRAGMENT: {
        if ("layout/pending_customer_list_fragment_0".equals(tag)) {
          return new PendingCustomerListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_customer_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGCUSTOMERLISTITEM: {
        if ("layout/pending_customer_list_item_0".equals(tag)) {
          return new PendingCustomerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_customer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PJPADDBOTTOMSHEETDIALOGFRAGMENT: {
        if ("layout/pjp_add_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new PjpAddBottomSheetDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_add_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 217: the pjp_monthly_tour_plan_filter_dialog_fragment tag builds
      // PjpMonthlyZaltaRoFilterDialogFragmentBinding.
      case  LAYOUT_PJPMONTHLYTOURPLANFILTERDIALOGFRAGMENT: {
        if ("layout/pjp_monthly_tour_plan_filter_dialog_fragment_0".equals(tag)) {
          return new PjpMonthlyZaltaRoFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_monthly_tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 218 builds PjpMonthlyZaltaRoFragmentBinding for pjp_monthly_tour_plan_fragment.
      case  LAYOUT_PJPMONTHLYTOURPLANFRAGMENT: {
        if ("layout/pjp_monthly_tour_plan_fragment_0".equals(tag)) {
          return new PjpMonthlyZaltaRoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_monthly_tour_plan_fragment is invalid. Received: " + tag);
      }
      // Index 219 builds PjpMonthlyZaltaRoItemBinding for pjp_monthly_tour_plan_item.
      case  LAYOUT_PJPMONTHLYTOURPLANITEM: {
        if ("layout/pjp_monthly_tour_plan_item_0".equals(tag)) {
          return new PjpMonthlyZaltaRoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_monthly_tour_plan_item is invalid. Received: " + tag);
      }
      // Index 220 builds PjpZaltaRoAddFragmentBinding for pjp_tour_plan_add_fragment.
      case  LAYOUT_PJPTOURPLANADDFRAGMENT: {
        if ("layout/pjp_tour_plan_add_fragment_0".equals(tag)) {
          return new PjpZaltaRoAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_tour_plan_add_fragment is invalid. Received: " + tag);
      }
      // The class for this layout carries a trailing 2: PjpZaltaRoDataItemBinding2.
      case  LAYOUT_PJPTOURPLANDATAITEM: {
        // Index 221; (221 - 1) / 50 = 4 keeps it in this group.
        if ("layout/pjp_tour_plan_data_item_0".equals(tag)) {
          return new PjpZaltaRoDataItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_tour_plan_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILSFRAGMENT: {
        if ("layout/product_details_fragment_0".equals(tag)) {
          return new ProductDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
      }
      // Index 223 builds ProductListFragmentBinding2; the 2 appears only in the class name.
      case  LAYOUT_PRODUCTLISTFRAGMENT: {
        if ("layout/product_list_fragment_0".equals(tag)) {
          return new ProductListFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
      }
      // Index 224 builds ProductListItemBinding2, the item that goes with index 223; it also
      // carries the trailing 2.
      case  LAYOUT_PRODUCTLISTITEM: {
        if ("layout/product_list_item_0".equals(tag)) {
          return new ProductListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTOFFERDETAILSFRAGMENT: {
        if ("layout/product_offer_details_fragment_0".equals(tag)) {
          return new ProductOfferDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTOFFERLISTCONTAINERFRAGMENT: {
        if ("layout/product_offer_list_container_fragment_0".equals(tag)) {
          return new ProductOfferListContainerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_list_container_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTOFFERLISTCONTAINERITEM: {
        if ("layout/product_offer_list_container_item_0".equals(tag)) {
          return new ProductOfferListContainerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_list_container_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTOFFERLISTDIALOGFRAGMENT: {
        if ("layout/product_offer_list_dialog_fragment_0".equals(tag)) {
          return new ProductOfferListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTSELECTIONDIALOGFRAGMENT: {
        if ("layout/product_selection_dialog_fragment_0".equals(tag)) {
          return new ProductSelectionDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_selection_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTSELECTIONDIALOGLISTITEM: {
        if ("layout/product_selection_dialog_list_item_0".equals(tag)) {
          return new ProductSelectionDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_selection_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEINFOFRAGMENT: {
        if ("layout/profile_info_fragment_0".equals(tag)) {
          return new ProfileInfoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEINFOPARENTMARKETNAMELISTITEM: {
        if ("layout/profile_info_parent_market_name_list_item_0".equals(tag)) {
          return new ProfileInfoParentMarketNameListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_parent_market_name_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEINFOV2FRAGMENT: {
        if ("layout/profile_info_v2_fragment_0".equals(tag)) {
          return new ProfileInfoV2FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_v2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEINFOV2MARKETITEM: {
        if ("layout/profile_info_v2_market_item_0".equals(tag)) {
          return new ProfileInfoV2MarketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_v2_market_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSINDICATORITEM: {
        if ("layout/progress_indicator_item_0".equals(tag)) {
          return new ProgressIndicatorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_indicator_item is invalid. Received: " + tag);
      }
      // Index 236: the project_demand_list_filter_dialog_fragment tag builds
      // BrareZaListFilterDialogFragmentBinding.
      case  LAYOUT_PROJECTDEMANDLISTFILTERDIALOGFRAGMENT: {
        if ("layout/project_demand_list_filter_dialog_fragment_0".equals(tag)) {
          return new BrareZaListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 237 builds BrareZaListFragmentBinding for project_demand_list_fragment.
      case  LAYOUT_PROJECTDEMANDLISTFRAGMENT: {
        if ("layout/project_demand_list_fragment_0".equals(tag)) {
          return new BrareZaListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_list_fragment is invalid. Received: " + tag);
      }
      // Index 238 builds BrareZaListItemBinding for project_demand_list_item.
      case  LAYOUT_PROJECTDEMANDLISTITEM: {
        if ("layout/project_demand_list_item_0".equals(tag)) {
          return new BrareZaListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_list_item is invalid. Received: " + tag);
      }
      // Index 239 builds BrareZaManageFragmentBinding for project_demand_manage_fragment. This is
      // the last of the four project_demand layouts.
      case  LAYOUT_PROJECTDEMANDMANAGEFRAGMENT: {
        if ("layout/project_demand_manage_fragment_0".equals(tag)) {
          return new BrareZaManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_manage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QRCODEGENERATORFRAGMENT: {
        if ("layout/qr_code_generator_fragment_0".equals(tag)) {
          return new QrCodeGeneratorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_generator_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QRPRINTLAYOUT: {
        if ("layout/qr_print_layout_0".equals(tag)) {
          return new QrPrintLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_print_layout is invalid. Received: " + tag);
      }
      // Index 242: the retailer_order_of_collector_by_sku_dialog_fragment tag builds
      // AlsaLorOfCollectorBySkuDialogFragmentBinding.
      case  LAYOUT_RETAILERORDEROFCOLLECTORBYSKUDIALOGFRAGMENT: {
        if ("layout/retailer_order_of_collector_by_sku_dialog_fragment_0".equals(tag)) {
          return new AlsaLorOfCollectorBySkuDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_of_collector_by_sku_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 243 builds AlsaLorOfCollectorBySkuDialogListItemBinding, the list item for index
      // 242.
      case  LAYOUT_RETAILERORDEROFCOLLECTORBYSKUDIALOGLISTITEM: {
        if ("layout/retailer_order_of_collector_by_sku_dialog_list_item_0".equals(tag)) {
          return new AlsaLorOfCollectorBySkuDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_of_collector_by_sku_dialog_list_item is invalid. Received: " + tag);
      }
      // Index 244 builds AlsaLorSummaryByBrandFragmentBinding for
      // retailer_order_summary_by_brand_fragment.
      case  LAYOUT_RETAILERORDERSUMMARYBYBRANDFRAGMENT: {
        if ("layout/retailer_order_summary_by_brand_fragment_0".equals(tag)) {
          return new AlsaLorSummaryByBrandFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_summary_by_brand_fragment is invalid. Received: " + tag);
      }
      // Index 245 builds AlsaLorSummaryByProductFragmentBinding for
      // retailer_order_summary_by_product_fragment.
      case  LAYOUT_RETAILERORDERSUMMARYBYPRODUCTFRAGMENT: {
        if ("layout/retailer_order_summary_by_product_fragment_0".equals(tag)) {
          return new AlsaLorSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      // Index 246: retailer_return_add_fragment builds AlviRoAddFragmentBinding. The
      // retailer_return layouts continue into group 5 up to index 253.
      case  LAYOUT_RETAILERRETURNADDFRAGMENT: {
        if ("layout/retailer_return_add_fragment_0".equals(tag)) {
          return new AlviRoAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_add_fragment is invalid. Received: " + tag);
      }
      // Index 247 builds AlviRoAddProductItemBinding for retailer_return_add_product_item.
      case  LAYOUT_RETAILERRETURNADDPRODUCTITEM: {
        if ("layout/retailer_return_add_product_item_0".equals(tag)) {
          return new AlviRoAddProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_add_product_item is invalid. Received: " + tag);
      }
      // Index 248 builds AlviRoDetailsFragmentBinding for retailer_return_details_fragment.
      case  LAYOUT_RETAILERRETURNDETAILSFRAGMENT: {
        if ("layout/retailer_return_details_fragment_0".equals(tag)) {
          return new AlviRoDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_details_fragment is invalid. Received: " + tag);
      }
      // Index 249 builds AlviRoDetailsProductItemBinding for retailer_return_details_product_item.
      case  LAYOUT_RETAILERRETURNDETAILSPRODUCTITEM: {
        if ("layout/retailer_return_details_product_item_0".equals(tag)) {
          return new AlviRoDetailsProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_details_product_item is invalid. Received: " + tag);
      }
      // Index 250, the last case of group 4; it builds AlviRoEditFragmentBinding. Its item layout,
      // index 251, is handled in createBindingGroup5.
      case  LAYOUT_RETAILERRETURNEDITFRAGMENT: {
        if ("layout/retailer_return_edit_fragment_0".equals(tag)) {
          return new AlviRoEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_edit_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 201 to 250.
    return null;
  }

  /**
   * Builds bindings for indices 251 to 300, reached when (index - 1) / 50 is 5.
   */
  private final ViewDataBinding createBindingGroup5(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Index 251, the first case of group 5. It builds AlviRoEditProductItemBinding, the item
      // layout for index 250 in the previous group.
      case  LAYOUT_RETAILERRETURNEDITPRODUCTITEM: {
        if ("layout/retailer_return_edit_product_item_0".equals(tag)) {
          return new AlviRoEditProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_edit_product_item is invalid. Received: " + tag);
      }
      // Index 252: retailer_return_list_filter_fragment builds MarketFilterBinding, a class name
      // unrelated to the layout name.
      case  LAYOUT_RETAILERRETURNLISTFILTERFRAGMENT: {
        if ("layout/retailer_return_list_filter_fragment_0".equals(tag)) {
          return new MarketFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_list_filter_fragment is invalid. Received: " + tag);
      }
      // Index 253 builds AlviRoListItemBinding for retailer_return_list_item.
      case  LAYOUT_RETAILERRETURNLISTITEM: {
        if ("layout/retailer_return_list_item_0".equals(tag)) {
          return new AlviRoListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEPLANMONTHLYFILTERDIALOGFRAGMENT: {
        if ("layout/route_plan_monthly_filter_dialog_fragment_0".equals(tag)) {
          return new RoutePlanMonthlyFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_plan_monthly_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEPLANMONTHLYFRAGMENT: {
        if ("layout/route_plan_monthly_fragment_0".equals(tag)) {
          return new RoutePlanMonthlyFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_plan_monthly_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEPLANMONTHLYLISTITEM: {
        if ("layout/route_plan_monthly_list_item_0".equals(tag)) {
          return new RoutePlanMonthlyListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_plan_monthly_list_item is invalid. Received: " + tag);
      }
      // Index 257 builds RtmInvoiceAddFragmentBinding2; the trailing 2 is part of the class name
      // only.
      case  LAYOUT_RTMINVOICEADDFRAGMENT: {
        if ("layout/rtm_invoice_add_fragment_0".equals(tag)) {
          return new RtmInvoiceAddFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_add_fragment is invalid. Received: " + tag);
      }
      // Index 258 builds RtmInvoiceAddProductItemBinding2, the item layout that goes with index
      // 257.
      case  LAYOUT_RTMINVOICEADDPRODUCTITEM: {
        if ("layout/rtm_invoice_add_product_item_0".equals(tag)) {
          return new RtmInvoiceAddProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_add_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMINVOICEDETAILSCAMPAIGNLISTITEM: {
        if ("layout/rtm_invoice_details_campaign_list_item_0".equals(tag)) {
          return new RtmInvoiceDetailsCampaignListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_details_campaign_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMINVOICEDETAILSFRAGMENT: {
        if ("layout/rtm_invoice_details_fragment_0".equals(tag)) {
          return new RtmInvoiceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMINVOICEDETAILSPRODUCTITEM: {
        if ("layout/rtm_invoice_details_product_item_0".equals(tag)) {
          return new RtmInvoiceDetailsProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_details_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMINVOICEPREVIEWDIALOGFRAGMENT: {
        if ("layout/rtm_invoice_preview_dialog_fragment_0".equals(tag)) {
          return new RtmInvoicePreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMINVOICEPREVIEWPRODUCTLISTITEM: {
        if ("layout/rtm_invoice_preview_product_list_item_0".equals(tag)) {
          return new RtmInvoicePreviewProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_preview_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMINVOICEPRODUCTLISTFRAGMENT: {
        if ("layout/rtm_invoice_product_list_fragment_0".equals(tag)) {
          return new RtmInvoiceProductListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_product_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERADDFRAGMENT: {
        if ("layout/rtm_order_add_fragment_0".equals(tag)) {
          return new RtmOrderAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERDETAILSCAMPAIGNLISTITEM: {
        if ("layout/rtm_order_details_campaign_list_item_0".equals(tag)) {
          return new RtmOrderDetailsCampaignListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_details_campaign_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERDETAILSINVOICESECTION: {
        if ("layout/rtm_order_details_invoice_section_0".equals(tag)) {
          return new RtmOrderDetailsInvoiceSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_details_invoice_section is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERDETAILSPRODUCTLISTITEM: {
        if ("layout/rtm_order_details_product_list_item_0".equals(tag)) {
          return new RtmOrderDetailsProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_details_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDEREDITFRAGMENT: {
        if ("layout/rtm_order_edit_fragment_0".equals(tag)) {
          return new RtmOrderEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERFILTERDIALOGFRAGMENT: {
        if ("layout/rtm_order_filter_dialog_fragment_0".equals(tag)) {
          return new RtmOrderFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 271: rtm_order_product_details_fragment builds OrderDetailBinding2. This is a
      // different class from OrderDetailBinding, which index 178 builds in group 3.
      case  LAYOUT_RTMORDERPRODUCTDETAILSFRAGMENT: {
        if ("layout/rtm_order_product_details_fragment_0".equals(tag)) {
          return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERPRODUCTLISTFOREDITFRAGMENT: {
        if ("layout/rtm_order_product_list_for_edit_fragment_0".equals(tag)) {
          return new RtmOrderProductListForEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_list_for_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERPRODUCTLISTFRAGMENT: {
        if ("layout/rtm_order_product_list_fragment_0".equals(tag)) {
          return new RtmOrderProductListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RTMORDERPRODUCTLISTITEMFOREDIT: {
        if ("layout/rtm_order_product_list_item_for_edit_0".equals(tag)) {
          return new RtmOrderProductListItemForEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_list_item_for_edit is invalid. Received: " + tag);
      }
      // Index 275 builds SalesTargetFragmentBinding2 for sales_target_fragment.
      case  LAYOUT_SALESTARGETFRAGMENT: {
        if ("layout/sales_target_fragment_0".equals(tag)) {
          return new SalesTargetFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_target_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEINCOMEADDFRAGMENT: {
        if ("layout/service_income_add_fragment_0".equals(tag)) {
          return new ServiceIncomeAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEINCOMELISTFILTERDIALOGFRAGMENT: {
        if ("layout/service_income_list_filter_dialog_fragment_0".equals(tag)) {
          return new ServiceIncomeListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEINCOMELISTFRAGMENT: {
        if ("layout/service_income_list_fragment_0".equals(tag)) {
          return new ServiceIncomeListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEINCOMELISTITEM: {
        if ("layout/service_income_list_item_0".equals(tag)) {
          return new ServiceIncomeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLELISTITEM: {
        if ("layout/simple_list_item_0".equals(tag)) {
          return new SimpleListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SITEDETAILSFRAGMENT: {
        if ("layout/site_details_fragment_0".equals(tag)) {
          return new SiteDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SITELAYOUT: {
        if ("layout/site_layout_0".equals(tag)) {
          return new SiteLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SITELISTFILTERDIALOGFRAGMENT: {
        if ("layout/site_list_filter_dialog_fragment_0".equals(tag)) {
          return new SiteListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 284: site_list_fragment builds RefreshListBinding, not a class named after the
      // layout.
      case  LAYOUT_SITELISTFRAGMENT: {
        if ("layout/site_list_fragment_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
      }
      // Index 285 builds SiteListItemBinding2 for site_list_item.
      case  LAYOUT_SITELISTITEM: {
        if ("layout/site_list_item_0".equals(tag)) {
          return new SiteListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SITEMANAGEFRAGMENT: {
        if ("layout/site_manage_fragment_0".equals(tag)) {
          return new SiteManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_manage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SITEUPDATELOCATIONFRAGMENT: {
        if ("layout/site_update_location_fragment_0".equals(tag)) {
          return new SiteUpdateLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERLAYOUT: {
        if ("layout/spinner_layout_0".equals(tag)) {
          return new SpinnerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STOCKLISTFILTERBOTTOMSHEETDIALOGFRAGMENT: {
        if ("layout/stock_list_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new StockListFilterBottomSheetDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stock_list_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYNODATALAYOUT: {
        if ("layout/summary_no_data_layout_0".equals(tag)) {
          return new SummaryNoDataLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_no_data_layout is invalid. Received: " + tag);
      }
      // Index 291 builds SyncListItemBinding2 for sync_list_item.
      case  LAYOUT_SYNCLISTITEM: {
        if ("layout/sync_list_item_0".equals(tag)) {
          return new SyncListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TACLAIMREQUESTDETAILSFRAGMENT: {
        if ("layout/ta_claim_request_details_fragment_0".equals(tag)) {
          return new TaClaimRequestDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_claim_request_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TADACLAIMFRAGMENT: {
        if ("layout/ta_da_claim_fragment_0".equals(tag)) {
          return new TaDaClaimFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TADAREQUESTLISTITEM: {
        if ("layout/ta_da_request_list_item_0".equals(tag)) {
          return new TaDaRequestListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_request_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETANDACHIEVEMENTBARCHARTITEMLAYOUT: {
        if ("layout/target_and_achievement_bar_chart_item_layout_0".equals(tag)) {
          return new TargetAndAchievementBarChartItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_bar_chart_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETANDACHIEVEMENTLISTFILTERDIALOGFRAGMENT: {
        if ("layout/target_and_achievement_list_filter_dialog_fragment_0".equals(tag)) {
          return new TargetAndAchievementListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETANDACHIEVEMENTLISTFRAGMENT: {
        if ("layout/target_and_achievement_list_fragment_0".equals(tag)) {
          return new TargetAndAchievementListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETANDACHIEVEMENTLISTITEM: {
        if ("layout/target_and_achievement_list_item_0".equals(tag)) {
          return new TargetAndAchievementListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETANDACHIEVEMENTOPTIONFRAGMENT: {
        if ("layout/target_and_achievement_option_fragment_0".equals(tag)) {
          return new TargetAndAchievementOptionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_option_fragment is invalid. Received: " + tag);
      }
      // Index 300, the last case of group 5: (300 - 1) / 50 = 5.
      case  LAYOUT_TARGETANDACHIEVEMENTSUBLISTITEM: {
        if ("layout/target_and_achievement_sub_list_item_0".equals(tag)) {
          return new TargetAndAchievementSubListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_sub_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 251 to 300.
    return null;
  }

  /**
   * Builds bindings for indices 301 to 339, reached when (index - 1) / 50 is 6. This group holds
   * 39 cases. Indices 340 to 350 would also be routed here, and with no case they would get the
   * null at the end.
   */
  private final ViewDataBinding createBindingGroup6(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Index 301, the first case of group 6: (301 - 1) / 50 = 6.
      case  LAYOUT_TARGETANDACHIEVEMENTTABHOLDERFRAGMENT: {
        if ("layout/target_and_achievement_tab_holder_fragment_0".equals(tag)) {
          return new TargetAndAchievementTabHolderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_tab_holder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETFILTERDIALOGFRAGMENT: {
        if ("layout/target_filter_dialog_fragment_0".equals(tag)) {
          return new TargetFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETFRAGMENT: {
        if ("layout/target_fragment_0".equals(tag)) {
          return new TargetFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
      }
      // Index 304 builds TargetListItemBinding2 for target_list_item.
      case  LAYOUT_TARGETLISTITEM: {
        if ("layout/target_list_item_0".equals(tag)) {
          return new TargetListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for target_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMFRAGMENT: {
        if ("layout/team_fragment_0".equals(tag)) {
          return new TeamFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPRESENCEDETAILSFILTERDIALOGFRAGMENT: {
        if ("layout/team_presence_details_filter_dialog_fragment_0".equals(tag)) {
          return new TeamPresenceDetailsFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_details_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPRESENCESUMMARY: {
        if ("layout/team_presence_summary_0".equals(tag)) {
          return new TeamPresenceSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPRESENCESUMMARYDETAILSFRAGMENT: {
        if ("layout/team_presence_summary_details_fragment_0".equals(tag)) {
          return new TeamPresenceSummaryDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_summary_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPRESENCESUMMARYITEM: {
        if ("layout/team_presence_summary_item_0".equals(tag)) {
          return new TeamPresenceSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_summary_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPROGRESSSUMMARY: {
        if ("layout/team_progress_summary_0".equals(tag)) {
          return new TeamProgressSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_progress_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUTLAYOUT: {
        if ("layout/text_input_layout_0".equals(tag)) {
          return new TextInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTLAYOUT: {
        if ("layout/text_layout_0".equals(tag)) {
          return new TextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLELISTLAYOUT: {
        if ("layout/title_list_layout_0".equals(tag)) {
          return new TitleListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
      }
      // Index 314: title_value_layout builds CardItemBinding, a class name that does not follow
      // the layout name.
      case  LAYOUT_TITLEVALUELAYOUT: {
        if ("layout/title_value_layout_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_value_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSPJPFRAGMENT: {
        if ("layout/todays_pjp_fragment_0".equals(tag)) {
          return new TodaysPjpFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_pjp_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKDETAILSFRAGMENT: {
        if ("layout/todays_task_details_fragment_0".equals(tag)) {
          return new TodaysTaskDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKFRAGMENT: {
        if ("layout/todays_task_fragment_0".equals(tag)) {
          return new TodaysTaskFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKNODATALAYOUT: {
        if ("layout/todays_task_no_data_layout_0".equals(tag)) {
          return new TodaysTaskNoDataLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_no_data_layout is invalid. Received: " + tag);
      }
      // Index 319: todays_task_tour_plan_item builds TodaysTaskZaltaRoItemBinding.
      case  LAYOUT_TODAYSTASKTOURPLANITEM: {
        if ("layout/todays_task_tour_plan_item_0".equals(tag)) {
          return new TodaysTaskZaltaRoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + tag);
      }
      // Index 320: tour_allowance_claim_add_fragment builds BelleLioClaimAddFragmentBinding.
      // Indices 320 to 323 all use the BelleLio prefix.
      case  LAYOUT_TOURALLOWANCECLAIMADDFRAGMENT: {
        if ("layout/tour_allowance_claim_add_fragment_0".equals(tag)) {
          return new BelleLioClaimAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_add_fragment is invalid. Received: " + tag);
      }
      // Index 321 builds BelleLioClaimListFilterDialogFragmentBinding for
      // tour_allowance_claim_list_filter_dialog_fragment.
      case  LAYOUT_TOURALLOWANCECLAIMLISTFILTERDIALOGFRAGMENT: {
        if ("layout/tour_allowance_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new BelleLioClaimListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Index 322 builds BelleLioClaimListFragmentBinding for tour_allowance_claim_list_fragment.
      case  LAYOUT_TOURALLOWANCECLAIMLISTFRAGMENT: {
        if ("layout/tour_allowance_claim_list_fragment_0".equals(tag)) {
          return new BelleLioClaimListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_list_fragment is invalid. Received: " + tag);
      }
      // Index 323 builds BelleLioClaimListItemBinding for tour_allowance_claim_list_item.
      case  LAYOUT_TOURALLOWANCECLAIMLISTITEM: {
        if ("layout/tour_allowance_claim_list_item_0".equals(tag)) {
          return new BelleLioClaimListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGACTIVITYLISTITEM: {
        if ("layout/training_activity_list_item_0".equals(tag)) {
          return new TrainingActivityListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_activity_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGDETAILSFRAGMENT: {
        if ("layout/training_details_fragment_0".equals(tag)) {
          return new TrainingDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGLISTFRAGMENT: {
        if ("layout/training_list_fragment_0".equals(tag)) {
          return new TrainingListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_list_fragment is invalid. Received: " + tag);
      }
      // Index 327: training_list_item builds TrainingBinding. The fragment at index 326 uses
      // TrainingListFragmentBinding, so the two training list layouts do not share a naming
      // pattern.
      case  LAYOUT_TRAININGLISTITEM: {
        if ("layout/training_list_item_0".equals(tag)) {
          return new TrainingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT: {
        if ("layout/update_attendance_location_fragment_0".equals(tag)) {
          return new UpdateAttendanceLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERKPIFILTERFRAGMENT: {
        if ("layout/user_kpi_filter_fragment_0".equals(tag)) {
          return new UserKpiFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_kpi_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERKPIFRAGMENT: {
        if ("layout/user_kpi_fragment_0".equals(tag)) {
          return new UserKpiFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_kpi_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSALESANDCOLLECTIONREPORTLISTFRAGMENT: {
        if ("layout/user_sales_and_collection_report_list_fragment_0".equals(tag)) {
          return new UserSalesAndCollectionReportListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_sales_and_collection_report_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSALESANDCOLLECTIONREPORTLISTITEM: {
        if ("layout/user_sales_and_collection_report_list_item_0".equals(tag)) {
          return new UserSalesAndCollectionReportListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_sales_and_collection_report_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERVISITORDERINVOICEKPIREPORTITEM: {
        if ("layout/user_visit_order_invoice_kpi_report_item_0".equals(tag)) {
          return new UserVisitOrderInvoiceKpiReportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_visit_order_invoice_kpi_report_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERATTENDANCELOCATIONFRAGMENT: {
        if ("layout/view_user_attendance_location_fragment_0".equals(tag)) {
          return new ViewUserAttendanceLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_attendance_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERJOBLOCATIONFRAGMENT: {
        if ("layout/view_user_job_location_fragment_0".equals(tag)) {
          return new ViewUserJobLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_job_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ZEROINVOICEDCUSTOMERLISTBOTTOMSHEETFILTERDIALOGFRAGMENT: {
        if ("layout/zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment_0".equals(tag)) {
          return new ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ZEROINVOICEDCUSTOMERLISTITEM: {
        if ("layout/zero_invoiced_customer_list_item_0".equals(tag)) {
          return new ZeroInvoicedCustomerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_invoiced_customer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ZEROSALESCUSTOMERINFOLISTFRAGMENT: {
        if ("layout/zero_sales_customer_info_list_fragment_0".equals(tag)) {
          return new ZeroSalesCustomerInfoListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_sales_customer_info_list_fragment is invalid. Received: " + tag);
      }
      // Index 339, the last case of all groups: (339 - 1) / 50 = 6.
      case  LAYOUT_ZEROSALESCUSTOMERINFOLISTITEM: {
        if ("layout/zero_sales_customer_info_list_item_0".equals(tag)) {
          return new ZeroSalesCustomerInfoListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_sales_customer_info_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 301 to 339.
    return null;
  }

  /**
   * Lists other mappers that are to be consulted alongside this one. Here that is a single mapper
   * from the base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.date_layout maps to index 86,
   * and (86 - 1) / 50 = 1 in integer division, so createBindingGroup1 runs. Its LAYOUT_DATELAYOUT
   * case checks for "layout/date_layout_0" and returns a DateLayoutBinding. An unknown resource id
   * returns null, a missing tag throws RuntimeException, and a tag for another layout throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any resource id that was not put in the static block above.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Every real index is 1 or more, so this test filters out unknown ids. Those skip the tag
    // check entirely and end at the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to any layout, so it fails here with
      // RuntimeException. This is separate from the IllegalArgumentException thrown later for a
      // tag that names the wrong layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 before dividing keeps multiples of 50 in the right group. Index 50 gives 49
      // / 50 = 0, not 1, and index 51 gives 50 / 50 = 1.
      switch ((localizedLayoutId - 1) / 50) {
        // Group 0: indices 1 to 50.
        case 0: {
          return createBindingGroup0(component, view, localizedLayoutId, tag);
        }
        // Group 1: indices 51 to 100.
        case 1: {
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        // Group 2: indices 101 to 150.
        case 2: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        // Group 3: indices 151 to 200.
        case 3: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
        // Group 4: indices 201 to 250.
        case 4: {
          return createBindingGroup4(component, view, localizedLayoutId, tag);
        }
        // Group 5: indices 251 to 300.
        case 5: {
          return createBindingGroup5(component, view, localizedLayoutId, tag);
        }
        // Group 6: indices 301 to 339, the last group; no current index yields a group number
        // above 6.
        case 6: {
          return createBindingGroup6(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids not in layoutIdToIndex. It would also be reached for a group number
    // above 6, which only an index over 350 could produce.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. It looks the id up the same way, and for
   * a known id it insists that the first view carries a tag. After that it constructs no binding,
   * so every path either throws or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload; 0 means the id is unknown here.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, for known and unknown ids alike.
    return null;
  }

  /**
   * The layout id for a root tag of the form "layout/name_0", or 0 for a tag this mapper does not
   * know.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking for null before touching sKeys means a null tag does not trigger loading
    // InnerLayoutIdLookup and filling its 339 entries.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that class, so the reverse table is
    // built only when some caller first asks for a layout id by tag. Example:
    // "layout/date_layout_0" yields R.layout.date_layout, while "layout/date_layout_1" is not a
    // key.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key gives 0 rather than a
    // NullPointerException. 0 is not a valid resource id on the platform.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Only id 0, which stands for all properties of an observable, has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every other id, including any negative one, yields null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Keeping the map in its own holder class delays filling it until getLayoutId first reads sKeys,
   * rather than doing it when the outer class loads. The class is private, so only this file can
   * reach sKeys, and the only writes to it are the puts below.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 339 up to a table of 512 buckets. With the default load
     * factor of 0.75 that gives a resize threshold of 384, so all 339 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(339);

    static {
      // Keys are the same "layout/<name>_0" strings that the group methods accept. Values are
      // R.layout ids, not dense indices, so getLayoutId's result can be passed straight to
      // getDataBinder. That call turns it back into an index, for example 86 for date_layout.
      sKeys.put("layout/activity_barcode_scanner_new_0", R.layout.activity_barcode_scanner_new);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_invoice_summary_0", R.layout.activity_invoice_summary);
      sKeys.put("layout/activity_notice_details_0", R.layout.activity_notice_details);
      sKeys.put("layout/activity_notice_list_0", R.layout.activity_notice_list);
      sKeys.put("layout/activity_order_summary_0", R.layout.activity_order_summary);
      sKeys.put("layout/activity_view_customer_location_0", R.layout.activity_view_customer_location);
      sKeys.put("layout/afm_brand_wise_summary_list_item_0", R.layout.afm_brand_wise_summary_list_item);
      sKeys.put("layout/afm_order_summary_fragment_0", R.layout.afm_order_summary_fragment);
      sKeys.put("layout/afm_order_summary_list_item_0", R.layout.afm_order_summary_list_item);
      sKeys.put("layout/afm_order_tab_holder_fragment_0", R.layout.afm_order_tab_holder_fragment);
      sKeys.put("layout/akij_flour_order_add_fragment_0", R.layout.akij_flour_order_add_fragment);
      sKeys.put("layout/akij_flour_order_add_fragmnet_item_0", R.layout.akij_flour_order_add_fragmnet_item);
      sKeys.put("layout/akij_flour_order_details_fragment_0", R.layout.akij_flour_order_details_fragment);
      sKeys.put("layout/akij_flour_order_list_item_layout_0", R.layout.akij_flour_order_list_item_layout);
      sKeys.put("layout/akij_flour_order_product_list_fragment_0", R.layout.akij_flour_order_product_list_fragment);
      sKeys.put("layout/akij_flour_order_product_list_item_0", R.layout.akij_flour_order_product_list_item);
      sKeys.put("layout/akij_flour_preview_dialog_fragment_0", R.layout.akij_flour_preview_dialog_fragment);
      sKeys.put("layout/akij_order_add_fragment_0", R.layout.akij_order_add_fragment);
      sKeys.put("layout/akij_order_add_fragment_item_0", R.layout.akij_order_add_fragment_item);
      sKeys.put("layout/akij_order_preview_dialog_fragment_0", R.layout.akij_order_preview_dialog_fragment);
      sKeys.put("layout/akij_order_product_item_0", R.layout.akij_order_product_item);
      sKeys.put("layout/akij_order_product_list_fragment_0", R.layout.akij_order_product_list_fragment);
      sKeys.put("layout/akij_pastics_dialog_item_0", R.layout.akij_pastics_dialog_item);
      sKeys.put("layout/akij_plastics_order_details_fragment_0", R.layout.akij_plastics_order_details_fragment);
      sKeys.put("layout/akij_plastics_order_list_item_layout_0", R.layout.akij_plastics_order_list_item_layout);
      sKeys.put("layout/akij_plastics_product_filter_dialog_fragment_0", R.layout.akij_plastics_product_filter_dialog_fragment);
      sKeys.put("layout/alert_dialogue_with_progress_bar_0", R.layout.alert_dialogue_with_progress_bar);
      sKeys.put("layout/approve_layout_0", R.layout.approve_layout);
      sKeys.put("layout/arrow_menu_list_item_0", R.layout.arrow_menu_list_item);
      sKeys.put("layout/asset_list_item_0", R.layout.asset_list_item);
      sKeys.put("layout/attendance_add_fragment_0", R.layout.attendance_add_fragment);
      sKeys.put("layout/available_bluetooth_device_dialog_fragment_0", R.layout.available_bluetooth_device_dialog_fragment);
      sKeys.put("layout/available_bluetooth_device_dialog_list_item_0", R.layout.available_bluetooth_device_dialog_list_item);
      // Maps back to the resource id whose case, index 35, builds RecyclerBinding.
      sKeys.put("layout/bank_list_fragment_0", R.layout.bank_list_fragment);
      sKeys.put("layout/bank_list_item_0", R.layout.bank_list_item);
      sKeys.put("layout/bar_chart_dashboard_layout_0", R.layout.bar_chart_dashboard_layout);
      sKeys.put("layout/bar_chart_item_layout_0", R.layout.bar_chart_item_layout);
      sKeys.put("layout/barcode_scan_layout_0", R.layout.barcode_scan_layout);
      sKeys.put("layout/barcode_scanner_new_activity_0", R.layout.barcode_scanner_new_activity);
      sKeys.put("layout/boolean_input_layout_0", R.layout.boolean_input_layout);
      sKeys.put("layout/boolean_layout_0", R.layout.boolean_layout);
      sKeys.put("layout/bottom_sheet_dialog_top_layout_0", R.layout.bottom_sheet_dialog_top_layout);
      sKeys.put("layout/brand_wise_ims_summary_list_item_0", R.layout.brand_wise_ims_summary_list_item);
      sKeys.put("layout/bread_crumb_list_item_0", R.layout.bread_crumb_list_item);
      sKeys.put("layout/cart_details_campaign_list_item_0", R.layout.cart_details_campaign_list_item);
      sKeys.put("layout/cart_details_fragment_0", R.layout.cart_details_fragment);
      sKeys.put("layout/cart_details_fragment_item_0", R.layout.cart_details_fragment_item);
      sKeys.put("layout/cart_dialog_list_item_0", R.layout.cart_dialog_list_item);
      sKeys.put("layout/cart_filter_dialog_fragment_0", R.layout.cart_filter_dialog_fragment);
      sKeys.put("layout/cart_product_fragment_0", R.layout.cart_product_fragment);
      sKeys.put("layout/cart_product_item_0", R.layout.cart_product_item);
      sKeys.put("layout/circular_progress_indicator_layout_0", R.layout.circular_progress_indicator_layout);
      sKeys.put("layout/common_dialog_fragment_0", R.layout.common_dialog_fragment);
      sKeys.put("layout/common_dialog_list_item_0", R.layout.common_dialog_list_item);
      sKeys.put("layout/common_year_month_filter_bottom_sheet_dialog_fragment_0", R.layout.common_year_month_filter_bottom_sheet_dialog_fragment);
      sKeys.put("layout/customer_details_qr_code_pdf_preview_fragment_0", R.layout.customer_details_qr_code_pdf_preview_fragment);
      sKeys.put("layout/customer_invoice_add_fragment_0", R.layout.customer_invoice_add_fragment);
      sKeys.put("layout/customer_invoice_details_product_item_0", R.layout.customer_invoice_details_product_item);
      sKeys.put("layout/customer_invoice_list_item_0", R.layout.customer_invoice_list_item);
      sKeys.put("layout/customer_invoice_preview_dialog_fragment_0", R.layout.customer_invoice_preview_dialog_fragment);
      sKeys.put("layout/customer_invoice_preview_product_list_item_0", R.layout.customer_invoice_preview_product_list_item);
      sKeys.put("layout/customer_type_count_item_layout_0", R.layout.customer_type_count_item_layout);
      sKeys.put("layout/dashboard_distributor_list_item_0", R.layout.dashboard_distributor_list_item);
      sKeys.put("layout/dashboard_market_grid_item_0", R.layout.dashboard_market_grid_item);
      sKeys.put("layout/dashboard_report_fragment_0", R.layout.dashboard_report_fragment);
      sKeys.put("layout/dashboard_retailer_type_grid_item_0", R.layout.dashboard_retailer_type_grid_item);
      sKeys.put("layout/dashboard_v2_filter_dialog_fragment_0", R.layout.dashboard_v2_filter_dialog_fragment);
      sKeys.put("layout/dashboard_v2_fragment_0", R.layout.dashboard_v2_fragment);
      sKeys.put("layout/dashboard_v2_tab_fragment_0", R.layout.dashboard_v2_tab_fragment);
      sKeys.put("layout/dashboard_v3_attendance_layout_0", R.layout.dashboard_v3_attendance_layout);
      sKeys.put("layout/dashboard_v3_fragment_0", R.layout.dashboard_v3_fragment);
      sKeys.put("layout/dashboard_v3_kpi_summary_item_0", R.layout.dashboard_v3_kpi_summary_item);
      sKeys.put("layout/dashboard_v3_movement_layout_0", R.layout.dashboard_v3_movement_layout);
      sKeys.put("layout/dashboard_v3_order_summary_layout_0", R.layout.dashboard_v3_order_summary_layout);
      sKeys.put("layout/dashboard_v3_order_summary_with_volume_layout_0", R.layout.dashboard_v3_order_summary_with_volume_layout);
      sKeys.put("layout/dashboard_v3_order_visit_summary_layout_0", R.layout.dashboard_v3_order_visit_summary_layout);
      sKeys.put("layout/dashboard_v3_order_visit_summary_with_volume_layout_0", R.layout.dashboard_v3_order_visit_summary_with_volume_layout);
      sKeys.put("layout/dashboard_v3_target_achievement_layout_0", R.layout.dashboard_v3_target_achievement_layout);
      sKeys.put("layout/dashboard_v3_team_presence_layout_0", R.layout.dashboard_v3_team_presence_layout);
      sKeys.put("layout/dashboard_v3_todays_pjp_fragment_0", R.layout.dashboard_v3_todays_pjp_fragment);
      sKeys.put("layout/dashboard_v3_todays_pjp_item_0", R.layout.dashboard_v3_todays_pjp_item);
      sKeys.put("layout/dashboard_v3_todays_route_item_0", R.layout.dashboard_v3_todays_route_item);
      sKeys.put("layout/dashboard_v3_todays_task_fragment_0", R.layout.dashboard_v3_todays_task_fragment);
      sKeys.put("layout/dashboard_v3_top_info_layout_0", R.layout.dashboard_v3_top_info_layout);
      sKeys.put("layout/date_layout_0", R.layout.date_layout);
      sKeys.put("layout/demand_add_list_item_0", R.layout.demand_add_list_item);
      sKeys.put("layout/demand_add_list_title_0", R.layout.demand_add_list_title);
      sKeys.put("layout/distributor_details_qr_code_pdf_preview_fragment_0", R.layout.distributor_details_qr_code_pdf_preview_fragment);
      // The two field_force keys resolve to resource ids whose bindings are the SyvaNor classes
      // (indices 90 and 91).
      sKeys.put("layout/field_force_list_fragment_0", R.layout.field_force_list_fragment);
      sKeys.put("layout/field_force_list_item_0", R.layout.field_force_list_item);
      sKeys.put("layout/file_display_layout_0", R.layout.file_display_layout);
      sKeys.put("layout/file_layout_0", R.layout.file_layout);
      sKeys.put("layout/filter_date_range_layout_0", R.layout.filter_date_range_layout);
      sKeys.put("layout/filter_month_year_layout_0", R.layout.filter_month_year_layout);
      sKeys.put("layout/filter_spinner_layout_0", R.layout.filter_spinner_layout);
      sKeys.put("layout/filter_status_layout_0", R.layout.filter_status_layout);
      sKeys.put("layout/filter_top_layout_0", R.layout.filter_top_layout);
      sKeys.put("layout/forecast_list_fragment_0", R.layout.forecast_list_fragment);
      sKeys.put("layout/forecast_list_item_0", R.layout.forecast_list_item);
      sKeys.put("layout/fragment_customer_invoice_details_0", R.layout.fragment_customer_invoice_details);
      sKeys.put("layout/fragment_customer_invoice_list_filter_0", R.layout.fragment_customer_invoice_list_filter);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dashboard_top_info_0", R.layout.fragment_dashboard_top_info);
      sKeys.put("layout/fridge_add_fragment_0", R.layout.fridge_add_fragment);
      sKeys.put("layout/fridge_image_edit_fragment_0", R.layout.fridge_image_edit_fragment);
      sKeys.put("layout/fridge_list_fragment_0", R.layout.fridge_list_fragment);
      sKeys.put("layout/fridge_list_item_0", R.layout.fridge_list_item);
      sKeys.put("layout/fridge_product_item_layout_0", R.layout.fridge_product_item_layout);
      sKeys.put("layout/fridge_stock_survey_add_fragment_0", R.layout.fridge_stock_survey_add_fragment);
      sKeys.put("layout/fridge_stock_survey_details_fragment_0", R.layout.fridge_stock_survey_details_fragment);
      sKeys.put("layout/fridge_stock_survey_list_item_0", R.layout.fridge_stock_survey_list_item);
      sKeys.put("layout/fridge_survey_barcode_scanner_activity_0", R.layout.fridge_survey_barcode_scanner_activity);
      sKeys.put("layout/image_add_layout_0", R.layout.image_add_layout);
      sKeys.put("layout/image_layout_0", R.layout.image_layout);
      sKeys.put("layout/ims_add_fragment_0", R.layout.ims_add_fragment);
      sKeys.put("layout/ims_add_product_item_layout_0", R.layout.ims_add_product_item_layout);
      sKeys.put("layout/ims_common_filter_dialog_fragment_0", R.layout.ims_common_filter_dialog_fragment);
      sKeys.put("layout/ims_details_fragment_0", R.layout.ims_details_fragment);
      sKeys.put("layout/ims_details_prdouct_item_layout_0", R.layout.ims_details_prdouct_item_layout);
      sKeys.put("layout/ims_edit_fragment_0", R.layout.ims_edit_fragment);
      sKeys.put("layout/ims_edit_product_item_layout_0", R.layout.ims_edit_product_item_layout);
      sKeys.put("layout/ims_list_filter_fragment_0", R.layout.ims_list_filter_fragment);
      sKeys.put("layout/ims_list_fragment_0", R.layout.ims_list_fragment);
      sKeys.put("layout/ims_list_item_0", R.layout.ims_list_item);
      sKeys.put("layout/ims_summary_by_category_fragment_0", R.layout.ims_summary_by_category_fragment);
      sKeys.put("layout/ims_summary_by_category_item_0", R.layout.ims_summary_by_category_item);
      sKeys.put("layout/ims_summary_by_sku_fragment_0", R.layout.ims_summary_by_sku_fragment);
      sKeys.put("layout/ims_summary_by_sku_item_0", R.layout.ims_summary_by_sku_item);
      sKeys.put("layout/ims_summary_by_user_fragment_0", R.layout.ims_summary_by_user_fragment);
      sKeys.put("layout/ims_summary_by_user_item_0", R.layout.ims_summary_by_user_item);
      sKeys.put("layout/ims_summary_fragment_0", R.layout.ims_summary_fragment);
      sKeys.put("layout/ims_summary_list_item_0", R.layout.ims_summary_list_item);
      sKeys.put("layout/ims_summary_of_user_wise_sku_dialog_fragment_0", R.layout.ims_summary_of_user_wise_sku_dialog_fragment);
      sKeys.put("layout/ims_summary_of_user_wise_sku_dialog_item_0", R.layout.ims_summary_of_user_wise_sku_dialog_item);
      sKeys.put("layout/ims_tab_holder_fragment_0", R.layout.ims_tab_holder_fragment);
      sKeys.put("layout/invoice_summary_by_customer_fragment_0", R.layout.invoice_summary_by_customer_fragment);
      sKeys.put("layout/invoice_summary_by_customer_list_item_0", R.layout.invoice_summary_by_customer_list_item);
      sKeys.put("layout/invoice_summary_by_dealer_fragment_0", R.layout.invoice_summary_by_dealer_fragment);
      sKeys.put("layout/invoice_summary_by_dealer_list_item_0", R.layout.invoice_summary_by_dealer_list_item);
      sKeys.put("layout/invoice_summary_by_distributor_fragment_0", R.layout.invoice_summary_by_distributor_fragment);
      sKeys.put("layout/invoice_summary_by_distributor_list_item_0", R.layout.invoice_summary_by_distributor_list_item);
      sKeys.put("layout/invoice_summary_by_product_fragment_0", R.layout.invoice_summary_by_product_fragment);
      sKeys.put("layout/invoice_summary_by_product_list_item_0", R.layout.invoice_summary_by_product_list_item);
      sKeys.put("layout/kpi_five_column_table_layout_0", R.layout.kpi_five_column_table_layout);
      sKeys.put("layout/kpi_three_column_table_layout_0", R.layout.kpi_three_column_table_layout);
      sKeys.put("layout/map_fragment_0", R.layout.map_fragment);
      sKeys.put("layout/market_customer_count_layout_0", R.layout.market_customer_count_layout);
      sKeys.put("layout/market_fragment_0", R.layout.market_fragment);
      // This key resolves to index 150, whose binding is SolnoToAndMarketInfoLayoutBinding.
      sKeys.put("layout/market_level_and_market_info_layout_0", R.layout.market_level_and_market_info_layout);
      sKeys.put("layout/market_product_brand_target_achievement_list_item_0", R.layout.market_product_brand_target_achievement_list_item);
      sKeys.put("layout/market_product_target_achievement_list_fragment_0", R.layout.market_product_target_achievement_list_fragment);
      sKeys.put("layout/market_product_target_achievement_list_item_0", R.layout.market_product_target_achievement_list_item);
      sKeys.put("layout/market_sales_and_collection_add_list_item_0", R.layout.market_sales_and_collection_add_list_item);
      sKeys.put("layout/market_target_achievement_graph_0", R.layout.market_target_achievement_graph);
      sKeys.put("layout/market_target_fragment_0", R.layout.market_target_fragment);
      sKeys.put("layout/market_target_list_item_0", R.layout.market_target_list_item);
      sKeys.put("layout/market_target_with_sales_and_collection_list_item_0", R.layout.market_target_with_sales_and_collection_list_item);
      sKeys.put("layout/market_wise_target_achievement_of_product_report_fragment_0", R.layout.market_wise_target_achievement_of_product_report_fragment);
      sKeys.put("layout/market_wise_target_achievement_of_product_report_list_item_0", R.layout.market_wise_target_achievement_of_product_report_list_item);
      sKeys.put("layout/memo_progress_indicator_0", R.layout.memo_progress_indicator);
      sKeys.put("layout/movement_add_fragment_0", R.layout.movement_add_fragment);
      sKeys.put("layout/movement_list_filter_fragment_0", R.layout.movement_list_filter_fragment);
      sKeys.put("layout/movement_list_fragment_0", R.layout.movement_list_fragment);
      sKeys.put("layout/movement_list_item_0", R.layout.movement_list_item);
      sKeys.put("layout/multiple_invoice_submit_dialog_fragment_0", R.layout.multiple_invoice_submit_dialog_fragment);
      sKeys.put("layout/multiple_invoice_submit_dialog_item_0", R.layout.multiple_invoice_submit_dialog_item);
      sKeys.put("layout/no_data_layout_0", R.layout.no_data_layout);
      sKeys.put("layout/notice_file_display_layout_0", R.layout.notice_file_display_layout);
      sKeys.put("layout/notice_list_fragment_0", R.layout.notice_list_fragment);
      sKeys.put("layout/notice_list_item_0", R.layout.notice_list_item);
      sKeys.put("layout/notification_holder_fragment_0", R.layout.notification_holder_fragment);
      sKeys.put("layout/notification_list_fragment_0", R.layout.notification_list_fragment);
      sKeys.put("layout/optional_update_layout_0", R.layout.optional_update_layout);
      sKeys.put("layout/order_amount_by_product_dialog_fragment_0", R.layout.order_amount_by_product_dialog_fragment);
      sKeys.put("layout/order_amount_by_product_dialog_list_item_0", R.layout.order_amount_by_product_dialog_list_item);
      sKeys.put("layout/order_details_campaign_list_item_0", R.layout.order_details_campaign_list_item);
      // This key resolves to index 178 and OrderDetailBinding; the
      // rtm_order_product_details_fragment key further down resolves to OrderDetailBinding2
      // instead.
      sKeys.put("layout/order_details_fragment_0", R.layout.order_details_fragment);
      sKeys.put("layout/order_details_invoice_section_item_0", R.layout.order_details_invoice_section_item);
      sKeys.put("layout/order_details_item_0", R.layout.order_details_item);
      sKeys.put("layout/order_details_list_item_0", R.layout.order_details_list_item);
      sKeys.put("layout/order_details_product_list_item_0", R.layout.order_details_product_list_item);
      sKeys.put("layout/order_edit_fragment_0", R.layout.order_edit_fragment);
      sKeys.put("layout/order_filter_dialog_list_item_0", R.layout.order_filter_dialog_list_item);
      sKeys.put("layout/order_preview_dialog_fragment_0", R.layout.order_preview_dialog_fragment);
      sKeys.put("layout/order_product_item_0", R.layout.order_product_item);
      sKeys.put("layout/order_product_list_item_0", R.layout.order_product_list_item);
      sKeys.put("layout/order_product_summary_item_0", R.layout.order_product_summary_item);
      sKeys.put("layout/order_return_product_list_item_0", R.layout.order_return_product_list_item);
      sKeys.put("layout/order_summary_by_brand_item_0", R.layout.order_summary_by_brand_item);
      // This key resolves to index 191, whose binding is OrderSummaryBinding.
      sKeys.put("layout/order_summary_by_collector_fragment_0", R.layout.order_summary_by_collector_fragment);
      sKeys.put("layout/order_summary_by_customer_fragment_0", R.layout.order_summary_by_customer_fragment);
      sKeys.put("layout/order_summary_by_customer_list_item_0", R.layout.order_summary_by_customer_list_item);
      sKeys.put("layout/order_summary_by_dealer_fragment_0", R.layout.order_summary_by_dealer_fragment);
      sKeys.put("layout/order_summary_by_dealer_list_item_0", R.layout.order_summary_by_dealer_list_item);
      sKeys.put("layout/order_summary_by_distributor_fragment_0", R.layout.order_summary_by_distributor_fragment);
      sKeys.put("layout/order_summary_by_distributor_list_item_0", R.layout.order_summary_by_distributor_list_item);
      sKeys.put("layout/order_summary_by_product_fragment_0", R.layout.order_summary_by_product_fragment);
      sKeys.put("layout/order_summary_by_product_list_item_0", R.layout.order_summary_by_product_list_item);
      sKeys.put("layout/order_summary_by_retailer_fragment_0", R.layout.order_summary_by_retailer_fragment);
      sKeys.put("layout/order_summary_by_user_fragment_0", R.layout.order_summary_by_user_fragment);
      sKeys.put("layout/order_summary_by_user_list_item_0", R.layout.order_summary_by_user_list_item);
      sKeys.put("layout/order_summary_item_0", R.layout.order_summary_item);
      sKeys.put("layout/order_vs_delivery_by_brand_fragment_0", R.layout.order_vs_delivery_by_brand_fragment);
      sKeys.put("layout/order_vs_delivery_by_sku_fragment_0", R.layout.order_vs_delivery_by_sku_fragment);
      sKeys.put("layout/order_vs_delivery_by_user_details_dialog_fragment_0", R.layout.order_vs_delivery_by_user_details_dialog_fragment);
      sKeys.put("layout/order_vs_delivery_by_user_filter_fragment_0", R.layout.order_vs_delivery_by_user_filter_fragment);
      sKeys.put("layout/order_vs_delivery_by_user_fragment_0", R.layout.order_vs_delivery_by_user_fragment);
      sKeys.put("layout/order_vs_delivery_common_filter_dialog_fragment_0", R.layout.order_vs_delivery_common_filter_dialog_fragment);
      sKeys.put("layout/order_vs_delivery_list_item_0", R.layout.order_vs_delivery_list_item);
      sKeys.put("layout/order_vs_delivery_tab_holder_fragment_0", R.layout.order_vs_delivery_tab_holder_fragment);
      sKeys.put("layout/order_vs_delivery_user_tab_item_0", R.layout.order_vs_delivery_user_tab_item);
      sKeys.put("layout/otp_verification_dialog_fragment_0", R.layout.otp_verification_dialog_fragment);
      sKeys.put("layout/pending_customer_list_fragment_0", R.layout.pending_customer_list_fragment);
      sKeys.put("layout/pending_customer_list_item_0", R.layout.pending_customer_list_item);
      sKeys.put("layout/pjp_add_bottom_sheet_dialog_fragment_0", R.layout.pjp_add_bottom_sheet_dialog_fragment);
      sKeys.put("layout/pjp_monthly_tour_plan_filter_dialog_fragment_0", R.layout.pjp_monthly_tour_plan_filter_dialog_fragment);
      sKeys.put("layout/pjp_monthly_tour_plan_fragment_0", R.layout.pjp_monthly_tour_plan_fragment);
      sKeys.put("layout/pjp_monthly_tour_plan_item_0", R.layout.pjp_monthly_tour_plan_item);
      sKeys.put("layout/pjp_tour_plan_add_fragment_0", R.layout.pjp_tour_plan_add_fragment);
      // This key resolves to index 221, whose class carries the trailing 2 noted in its case.
      sKeys.put("layout/pjp_tour_plan_data_item_0", R.layout.pjp_tour_plan_data_item);
      sKeys.put("layout/product_details_fragment_0", R.layout.product_details_fragment);
      sKeys.put("layout/product_list_fragment_0", R.layout.product_list_fragment);
      sKeys.put("layout/product_list_item_0", R.layout.product_list_item);
      sKeys.put("layout/product_offer_details_fragment_0", R.layout.product_offer_details_fragment);
      sKeys.put("layout/product_offer_list_container_fragment_0", R.layout.product_offer_list_container_fragment);
      sKeys.put("layout/product_offer_list_container_item_0", R.layout.product_offer_list_container_item);
      sKeys.put("layout/product_offer_list_dialog_fragment_0", R.layout.product_offer_list_dialog_fragment);
      sKeys.put("layout/product_selection_dialog_fragment_0", R.layout.product_selection_dialog_fragment);
      sKeys.put("layout/product_selection_dialog_list_item_0", R.layout.product_selection_dialog_list_item);
      sKeys.put("layout/profile_info_fragment_0", R.layout.profile_info_fragment);
      sKeys.put("layout/profile_info_parent_market_name_list_item_0", R.layout.profile_info_parent_market_name_list_item);
      sKeys.put("layout/profile_info_v2_fragment_0", R.layout.profile_info_v2_fragment);
      sKeys.put("layout/profile_info_v2_market_item_0", R.layout.profile_info_v2_market_item);
      sKeys.put("layout/progress_indicator_item_0", R.layout.progress_indicator_item);
      sKeys.put("layout/project_demand_list_filter_dialog_fragment_0", R.layout.project_demand_list_filter_dialog_fragment);
      sKeys.put("layout/project_demand_list_fragment_0", R.layout.project_demand_list_fragment);
      sKeys.put("layout/project_demand_list_item_0", R.layout.project_demand_list_item);
      sKeys.put("layout/project_demand_manage_fragment_0", R.layout.project_demand_manage_fragment);
      sKeys.put("layout/qr_code_generator_fragment_0", R.layout.qr_code_generator_fragment);
      sKeys.put("layout/qr_print_layout_0", R.layout.qr_print_layout);
      sKeys.put("layout/retailer_order_of_collector_by_sku_dialog_fragment_0", R.layout.retailer_order_of_collector_by_sku_dialog_fragment);
      sKeys.put("layout/retailer_order_of_collector_by_sku_dialog_list_item_0", R.layout.retailer_order_of_collector_by_sku_dialog_list_item);
      sKeys.put("layout/retailer_order_summary_by_brand_fragment_0", R.layout.retailer_order_summary_by_brand_fragment);
      sKeys.put("layout/retailer_order_summary_by_product_fragment_0", R.layout.retailer_order_summary_by_product_fragment);
      sKeys.put("layout/retailer_return_add_fragment_0", R.layout.retailer_return_add_fragment);
      sKeys.put("layout/retailer_return_add_product_item_0", R.layout.retailer_return_add_product_item);
      sKeys.put("layout/retailer_return_details_fragment_0", R.layout.retailer_return_details_fragment);
      sKeys.put("layout/retailer_return_details_product_item_0", R.layout.retailer_return_details_product_item);
      sKeys.put("layout/retailer_return_edit_fragment_0", R.layout.retailer_return_edit_fragment);
      sKeys.put("layout/retailer_return_edit_product_item_0", R.layout.retailer_return_edit_product_item);
      // This key resolves to index 252, whose binding is MarketFilterBinding.
      sKeys.put("layout/retailer_return_list_filter_fragment_0", R.layout.retailer_return_list_filter_fragment);
      sKeys.put("layout/retailer_return_list_item_0", R.layout.retailer_return_list_item);
      sKeys.put("layout/route_plan_monthly_filter_dialog_fragment_0", R.layout.route_plan_monthly_filter_dialog_fragment);
      sKeys.put("layout/route_plan_monthly_fragment_0", R.layout.route_plan_monthly_fragment);
      sKeys.put("layout/route_plan_monthly_list_item_0", R.layout.route_plan_monthly_list_item);
      sKeys.put("layout/rtm_invoice_add_fragment_0", R.layout.rtm_invoice_add_fragment);
      sKeys.put("layout/rtm_invoice_add_product_item_0", R.layout.rtm_invoice_add_product_item);
      sKeys.put("layout/rtm_invoice_details_campaign_list_item_0", R.layout.rtm_invoice_details_campaign_list_item);
      sKeys.put("layout/rtm_invoice_details_fragment_0", R.layout.rtm_invoice_details_fragment);
      sKeys.put("layout/rtm_invoice_details_product_item_0", R.layout.rtm_invoice_details_product_item);
      sKeys.put("layout/rtm_invoice_preview_dialog_fragment_0", R.layout.rtm_invoice_preview_dialog_fragment);
      sKeys.put("layout/rtm_invoice_preview_product_list_item_0", R.layout.rtm_invoice_preview_product_list_item);
      sKeys.put("layout/rtm_invoice_product_list_fragment_0", R.layout.rtm_invoice_product_list_fragment);
      sKeys.put("layout/rtm_order_add_fragment_0", R.layout.rtm_order_add_fragment);
      sKeys.put("layout/rtm_order_details_campaign_list_item_0", R.layout.rtm_order_details_campaign_list_item);
      sKeys.put("layout/rtm_order_details_invoice_section_0", R.layout.rtm_order_details_invoice_section);
      sKeys.put("layout/rtm_order_details_product_list_item_0", R.layout.rtm_order_details_product_list_item);
      sKeys.put("layout/rtm_order_edit_fragment_0", R.layout.rtm_order_edit_fragment);
      sKeys.put("layout/rtm_order_filter_dialog_fragment_0", R.layout.rtm_order_filter_dialog_fragment);
      sKeys.put("layout/rtm_order_product_details_fragment_0", R.layout.rtm_order_product_details_fragment);
      sKeys.put("layout/rtm_order_product_list_for_edit_fragment_0", R.layout.rtm_order_product_list_for_edit_fragment);
      sKeys.put("layout/rtm_order_product_list_fragment_0", R.layout.rtm_order_product_list_fragment);
      sKeys.put("layout/rtm_order_product_list_item_for_edit_0", R.layout.rtm_order_product_list_item_for_edit);
      sKeys.put("layout/sales_target_fragment_0", R.layout.sales_target_fragment);
      sKeys.put("layout/service_income_add_fragment_0", R.layout.service_income_add_fragment);
      sKeys.put("layout/service_income_list_filter_dialog_fragment_0", R.layout.service_income_list_filter_dialog_fragment);
      sKeys.put("layout/service_income_list_fragment_0", R.layout.service_income_list_fragment);
      sKeys.put("layout/service_income_list_item_0", R.layout.service_income_list_item);
      sKeys.put("layout/simple_list_item_0", R.layout.simple_list_item);
      sKeys.put("layout/site_details_fragment_0", R.layout.site_details_fragment);
      sKeys.put("layout/site_layout_0", R.layout.site_layout);
      sKeys.put("layout/site_list_filter_dialog_fragment_0", R.layout.site_list_filter_dialog_fragment);
      // This key resolves to index 284, whose binding is RefreshListBinding.
      sKeys.put("layout/site_list_fragment_0", R.layout.site_list_fragment);
      sKeys.put("layout/site_list_item_0", R.layout.site_list_item);
      sKeys.put("layout/site_manage_fragment_0", R.layout.site_manage_fragment);
      sKeys.put("layout/site_update_location_fragment_0", R.layout.site_update_location_fragment);
      sKeys.put("layout/spinner_layout_0", R.layout.spinner_layout);
      sKeys.put("layout/stock_list_filter_bottom_sheet_dialog_fragment_0", R.layout.stock_list_filter_bottom_sheet_dialog_fragment);
      sKeys.put("layout/summary_no_data_layout_0", R.layout.summary_no_data_layout);
      sKeys.put("layout/sync_list_item_0", R.layout.sync_list_item);
      sKeys.put("layout/ta_claim_request_details_fragment_0", R.layout.ta_claim_request_details_fragment);
      sKeys.put("layout/ta_da_claim_fragment_0", R.layout.ta_da_claim_fragment);
      sKeys.put("layout/ta_da_request_list_item_0", R.layout.ta_da_request_list_item);
      sKeys.put("layout/target_and_achievement_bar_chart_item_layout_0", R.layout.target_and_achievement_bar_chart_item_layout);
      sKeys.put("layout/target_and_achievement_list_filter_dialog_fragment_0", R.layout.target_and_achievement_list_filter_dialog_fragment);
      sKeys.put("layout/target_and_achievement_list_fragment_0", R.layout.target_and_achievement_list_fragment);
      sKeys.put("layout/target_and_achievement_list_item_0", R.layout.target_and_achievement_list_item);
      sKeys.put("layout/target_and_achievement_option_fragment_0", R.layout.target_and_achievement_option_fragment);
      sKeys.put("layout/target_and_achievement_sub_list_item_0", R.layout.target_and_achievement_sub_list_item);
      sKeys.put("layout/target_and_achievement_tab_holder_fragment_0", R.layout.target_and_achievement_tab_holder_fragment);
      sKeys.put("layout/target_filter_dialog_fragment_0", R.layout.target_filter_dialog_fragment);
      sKeys.put("layout/target_fragment_0", R.layout.target_fragment);
      sKeys.put("layout/target_list_item_0", R.layout.target_list_item);
      sKeys.put("layout/team_fragment_0", R.layout.team_fragment);
      sKeys.put("layout/team_presence_details_filter_dialog_fragment_0", R.layout.team_presence_details_filter_dialog_fragment);
      sKeys.put("layout/team_presence_summary_0", R.layout.team_presence_summary);
      sKeys.put("layout/team_presence_summary_details_fragment_0", R.layout.team_presence_summary_details_fragment);
      sKeys.put("layout/team_presence_summary_item_0", R.layout.team_presence_summary_item);
      sKeys.put("layout/team_progress_summary_0", R.layout.team_progress_summary);
      sKeys.put("layout/text_input_layout_0", R.layout.text_input_layout);
      sKeys.put("layout/text_layout_0", R.layout.text_layout);
      sKeys.put("layout/title_list_layout_0", R.layout.title_list_layout);
      // This key resolves to index 314, whose binding is CardItemBinding.
      sKeys.put("layout/title_value_layout_0", R.layout.title_value_layout);
      sKeys.put("layout/todays_pjp_fragment_0", R.layout.todays_pjp_fragment);
      sKeys.put("layout/todays_task_details_fragment_0", R.layout.todays_task_details_fragment);
      sKeys.put("layout/todays_task_fragment_0", R.layout.todays_task_fragment);
      sKeys.put("layout/todays_task_no_data_layout_0", R.layout.todays_task_no_data_layout);
      sKeys.put("layout/todays_task_tour_plan_item_0", R.layout.todays_task_tour_plan_item);
      sKeys.put("layout/tour_allowance_claim_add_fragment_0", R.layout.tour_allowance_claim_add_fragment);
      sKeys.put("layout/tour_allowance_claim_list_filter_dialog_fragment_0", R.layout.tour_allowance_claim_list_filter_dialog_fragment);
      sKeys.put("layout/tour_allowance_claim_list_fragment_0", R.layout.tour_allowance_claim_list_fragment);
      sKeys.put("layout/tour_allowance_claim_list_item_0", R.layout.tour_allowance_claim_list_item);
      sKeys.put("layout/training_activity_list_item_0", R.layout.training_activity_list_item);
      sKeys.put("layout/training_details_fragment_0", R.layout.training_details_fragment);
      sKeys.put("layout/training_list_fragment_0", R.layout.training_list_fragment);
      sKeys.put("layout/training_list_item_0", R.layout.training_list_item);
      sKeys.put("layout/update_attendance_location_fragment_0", R.layout.update_attendance_location_fragment);
      sKeys.put("layout/user_kpi_filter_fragment_0", R.layout.user_kpi_filter_fragment);
      sKeys.put("layout/user_kpi_fragment_0", R.layout.user_kpi_fragment);
      sKeys.put("layout/user_sales_and_collection_report_list_fragment_0", R.layout.user_sales_and_collection_report_list_fragment);
      sKeys.put("layout/user_sales_and_collection_report_list_item_0", R.layout.user_sales_and_collection_report_list_item);
      sKeys.put("layout/user_visit_order_invoice_kpi_report_item_0", R.layout.user_visit_order_invoice_kpi_report_item);
      sKeys.put("layout/view_user_attendance_location_fragment_0", R.layout.view_user_attendance_location_fragment);
      sKeys.put("layout/view_user_job_location_fragment_0", R.layout.view_user_job_location_fragment);
      sKeys.put("layout/zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment_0", R.layout.zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment);
      sKeys.put("layout/zero_invoiced_customer_list_item_0", R.layout.zero_invoiced_customer_list_item);
      sKeys.put("layout/zero_sales_customer_info_list_fragment_0", R.layout.zero_sales_customer_info_list_fragment);
      // This is the last of 339 entries. The key set must match the tags accepted in
      // createBindingGroup0 to createBindingGroup6 one for one. Otherwise getLayoutId could return
      // an id for a tag that getDataBinder would refuse, or return 0 for a tag it would accept.
      sKeys.put("layout/zero_sales_customer_info_list_item_0", R.layout.zero_sales_customer_info_list_item);
    }
  }
}
