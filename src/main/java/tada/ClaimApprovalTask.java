/*
 * Submits an approve, forward or reject decision for a daily TA DA claim through the base class
 * and reports the outcome in a dialog. approve stores the two flags, copies them onto the claim
 * and calls submitClaim. When the base callback validates the response it runs the override here,
 * which picks the status text from the stored flags.
 */
package tada;

import android.content.Context;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import app.common.ResultListener;

/**
 * API call: Claim approval
 */
public class ClaimApprovalTask extends BaseClaimTask {

    public static Integer tag2 = ClaimApprovalTask.class.getName().hashCode();

    private Boolean forwarded;
    private Boolean approved;

    public ClaimApprovalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Approve, forward or reject a TA DA claim
     */
    public void approve(DailyTaDaClaimDTO claim, Boolean forwarded, Boolean approved) {
        // Stored so the override can read them when the response arrives later.
        this.forwarded = forwarded;
        this.approved = approved;

        // A null claim skips the flag copy but is still passed to submitClaim.
        if (claim != null) {
            claim.setForwarded(forwarded);
            claim.setIsApproved(approved);
        }

        super.submitClaim(claim);
    }

    /**
     * Validate response
     *
     * @param response response
     */
    @Override
    protected void validateAddResponse(BaseAddResponse response) {
        try {
            super.validateAddResponse(response);
            String statusText = context.getResources().getString(R.string.common_status_rejected);
            // Approved takes priority over forwarded, and rejected is the fallback. Approved true
            // with forwarded true shows the approved text. Approved false with forwarded true
            // shows forwarded, and both false shows rejected.
            if (ValidationUtils.isTrue(approved)) {
                statusText = context.getResources().getString(R.string.common_status_approved);
            } else if (ValidationUtils.isTrue(forwarded)){
                statusText = context.getResources().getString(R.string.common_status_forwarded);
            }
            String message = DialogUtils.formatString(
                    context, R.string.ta_da_approve_success_tv, statusText
            );
            showDialog(R.string.dialog_title_success, message);
        } catch (Exception e) {
            // This also catches the base's ResponseException, so a bad response shows an error
            // dialog and nothing propagates back to submitClaim's handler.
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }
}
