/*
 * Reads the user's daily-summary IMS permissions once, when the ViewModel is built, and exposes
 * them as plain booleans so screens can decide which summary views and actions to offer.
 */
package app.ims;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.common.PermissionUtil;

import enums.Permission;

public class ImsPermissionsViewModel extends AndroidViewModel {
	private boolean canCreate;
	private boolean canViewSummary;
	private boolean canViewSkuSummary;
	private boolean canViewSrSummary;

	public ImsPermissionsViewModel(@NonNull Application application) {
		super(application);
		Context context = application.getApplicationContext();
		// Evaluated only here, so a permission change during this ViewModel's lifetime is not seen
		// until a new instance is created. Create access is checked against both the create and
		// the view permission through hasEitherPermission.
		canCreate = PermissionUtil.hasEitherPermission(context, Permission.DAILY_SUMMARY_IMS_CREATE, Permission.DAILY_SUMMARY_IMS_VIEW);
		canViewSummary = PermissionUtil.hasPermission(context, Permission.DAILY_SUMMARY_IMS_SUMMARY);
		canViewSkuSummary = PermissionUtil.hasAnyPermission(context, Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU);
		canViewSrSummary = PermissionUtil.hasAnyPermission(context, Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR);
	}

	public boolean getCanCreate() {
		return canCreate;
	}

	public boolean getCanViewSrSummary() {
		return canViewSrSummary;
	}

	public boolean getCanViewSkuSummary() {
		return canViewSkuSummary;
	}

	public boolean getCanViewSummary() {
		return canViewSummary;
	}
}
