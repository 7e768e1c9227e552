/*
 * Issues the agent and shipper requests for bank cards, points and balance. Each is a static call
 * that decodes the reply into the UserResponse shape for its endpoint and forwards it. Extending
 * BaseService lets the URL constants be named without qualification, and several share their name
 * with the method that uses them. Every method tags the request with the context and runs an
 * anonymous JsonCallback whose generic argument drives decoding. Only successful replies go on to
 * myCallback's onSuccess, so the inner callback handles headers, toasts and the loading dialog. No
 * state is kept between calls.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;

import com.bj.zhidian.wuliu.user.bean.BalanceModel;
import com.bj.zhidian.wuliu.user.bean.BankInfo;
import com.bj.zhidian.wuliu.user.bean.BindBankInfo;
import com.bj.zhidian.wuliu.user.bean.HoldBankModel;
import com.bj.zhidian.wuliu.user.bean.RecordModel;
import com.bj.zhidian.wuliu.user.bean.SumModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MoneyService extends BaseService {

    /**
     * GET with no parameters whose data decodes as a list of HoldBankModel; the URL is qualified
     * as BaseService.getHoldBank, though the inherited name alone would also resolve.
     */
    public static void getHoldBank(Context context, final JsonCallback myCallback) {
        OkGo.<UserResponse<List<HoldBankModel>>>get(BaseService.getHoldBank)
                .tag(context)
                .execute(new JsonCallback<UserResponse<List<HoldBankModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<HoldBankModel>>> response) {
                        // myCallback is a raw JsonCallback and only its onSuccess is called, so
                        // its own error and finish handling never runs for this request.
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void getAgentBankCardInfo(final Context context, final JsonCallback myCallback) {
        // Here getAgentBankCardInfo names the inherited BaseService field, not this method,
        // because a name used without parentheses is read as a variable.
        OkGo.<UserResponse<BankInfo>>get(getAgentBankCardInfo)
                .tag(context)
                .execute(new JsonCallback<UserResponse<BankInfo>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<BankInfo>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void agentBindBank(final Context context, String ID, String cardNum, final JsonCallback myCallback) {
        // ID and cardNum go as form fields, and bankType is always 2 whatever the caller holds;
        // the reply data decodes as BindBankInfo.
        OkGo.<UserResponse<BindBankInfo>>post(agentBindBankCard)
                .tag(context)
                .params("ID", ID)
                .params("cardNum", cardNum)
                .params("bankType", 2)
                .execute(new JsonCallback<UserResponse<BindBankInfo>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<BindBankInfo>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void getAgentIntegralInfo(final Context context, final JsonCallback myCallback) {
        // The reply data is a SumModel, the same type the shipper points and balance queries use.
        OkGo.<UserResponse<SumModel>>get(getAgentIntegralInfo)
                .tag(context)
                .execute(new JsonCallback<UserResponse<SumModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<SumModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void getAgentIntegralLog(final Context context, int currentPage, int ope, final JsonCallback myCallback) {
        // Paged POST: currentPage and ope pass through unchanged, and each page decodes as a list
        // of RecordModel.
        OkGo.<UserResponse<List<RecordModel>>>post(getAgentIntegralLog)
                .tag(context)
                .params("currentPage", currentPage)
                .params("ope", ope)
                .execute(new JsonCallback<UserResponse<List<RecordModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<RecordModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void getShipperBankCardInfo(final Context context, final JsonCallback myCallback) {
        // Shipper counterpart of getAgentBankCardInfo, with the same BankInfo data type but the
        // shipper URL.
        OkGo.<UserResponse<BankInfo>>get(getShipperBankCardInfo)
                .tag(context)
                .execute(new JsonCallback<UserResponse<BankInfo>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<BankInfo>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void shipperBindBankCard(final Context context, String ID, String cardNum, final JsonCallback myCallback) {
        // Same form as agentBindBank, including the fixed bankType 2, posted to the shipper URL.
        OkGo.<UserResponse<BindBankInfo>>post(shipperBindBankCard)
                .tag(context)
                .params("ID", ID)
                .params("cardNum", cardNum)
                .params("bankType", 2)
                .execute(new JsonCallback<UserResponse<BindBankInfo>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<BindBankInfo>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 积分相关
     */
    public static void getShipperIntegralInfo(final Context context, final JsonCallback myCallback) {
        // GET that returns the shipper's points summary as a SumModel.
        OkGo.<UserResponse<SumModel>>get(getShipperIntegralInfo)
                .tag(context)
                .execute(new JsonCallback<UserResponse<SumModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<SumModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void getShipperIntegralLog(final Context context, int currentPage, int ope, final JsonCallback myCallback) {
        // Shipper version of getAgentIntegralLog, with the same currentPage and ope fields and
        // RecordModel entries.
        OkGo.<UserResponse<List<RecordModel>>>post(getShipperIntegralLog)
                .tag(context)
                .params("currentPage", currentPage)
                .params("ope", ope)
                .execute(new JsonCallback<UserResponse<List<RecordModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<RecordModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * =======================余额相关=====================
     */
    public static void getShipperAmount(final Context context, final JsonCallback myCallback) {
        // The balance summary reuses SumModel as its data type, like the points summary.
        OkGo.<UserResponse<SumModel>>get(getShipperAmount)
                .tag(context)
                .execute(new JsonCallback<UserResponse<SumModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<SumModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    public static void getShipperAmountLog(final Context context, int currentPage, String opeType, final JsonCallback myCallback) {
        // Unlike the points log, the filter opeType is a String and entries decode as
        // BalanceModel.
        OkGo.<UserResponse<List<BalanceModel>>>post(getShipperAmountLog)
                .tag(context)
                .params("currentPage", currentPage)
                .params("opeType", opeType)
                .execute(new JsonCallback<UserResponse<List<BalanceModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<BalanceModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 余额记录列表
     */
    public static void getPShipperAmountLog(final Context context, int currentPage, String opeType, final JsonCallback myCallback) {
        // Sends the same URL, parameters and data type as getShipperAmountLog, so the two calls
        // produce identical requests.
        OkGo.<UserResponse<List<BalanceModel>>>post(getShipperAmountLog)
                .tag(context)
                .params("currentPage", currentPage)
                .params("opeType", opeType)
                .execute(new JsonCallback<UserResponse<List<BalanceModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<BalanceModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 货主申请提现
     */
    public static void shipperApplyWithdraw(final Context context, String amount, int type, final JsonCallback myCallback) {
        // The raw UserResponse type means no typed data comes back; amount is a String and type an
        // int, both sent as form fields.
        OkGo.<UserResponse>post(shipperApplyWithdraw)
                .tag(context)
                .params("amount", amount)
                .params("type", type)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

}
