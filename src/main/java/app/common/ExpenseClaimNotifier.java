package app.common;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.lovello.R;

import java.util.List;

import common.NotificationChannels;
import enums.ApprovalStatus;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import service.ExpenseClaimService;

/**
 * Asks the server for the expense claims of other users that wait for approval, and tells the
 * user how many there are in a notification. Nothing is shown when none wait.
 */
public class ExpenseClaimNotifier {

    public static void fetchPendingExpenseClaims(Context context) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setNotUserId(AppSessionHelper.getUserId(context));
        criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        ExpenseClaimService service = ApiClientFactory.createApiService(context).create(ExpenseClaimService.class);
        service.getExpenseClaimList(criteria).enqueue(new Callback<ExpenseClaimListResponse>() {
            @Override
            public void onResponse(Call<ExpenseClaimListResponse> call, Response<ExpenseClaimListResponse> response) {
                ExpenseClaimListResponse body = response.body();
                if (body == null || body.getStatusCode() != 200 || body.getData() == null) return;
                List<ExpenseClaimDTO> claims = body.getData().getContent();
                if (claims != null && !claims.isEmpty()) notifyPending(context, claims.size());
            }

            @Override
            public void onFailure(Call<ExpenseClaimListResponse> call, Throwable t) {
                Logger.info("Pending expense claims not fetched: " + t.getMessage());
            }
        });
    }

    private static void notifyPending(Context context, int count) {
        NotificationChannels.createChannels(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.BACKGROUND_PULLER)
                .setSmallIcon(R.drawable.outline_notifications_24)
                .setContentTitle(context.getString(R.string.expense_claim_pending_title))
                .setContentText(context.getString(R.string.expense_claim_pending_text, count))
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(ExpenseClaimNotifier.class.getName().hashCode(), builder.build());
    }
}
