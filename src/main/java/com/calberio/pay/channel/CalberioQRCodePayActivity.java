/*
 * Shows a payment QR code built from an intent URL and polls the server for the order's status
 * until it is paid, stopped, or ten minutes pass. onCreate reads the intent extras and adds a
 * pre-draw listener that records a square size from the image view. It then schedules the
 * ten-minute stop message and starts the poll runnable after two seconds. The runnable posts
 * MSG_QUERY_ORDER_INFO every ten seconds, the handler starts each request on a worker thread, and
 * answers come back as MSG_QUERY_ORDER_INFO_SUCCESS. The shared isStopQueryOrderInfo flag ends
 * every path, and outcomes go to the static callback on PayChannelCalberioQrPay.
 */
package com.calberio.pay.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.renmevex.autofitviews.ImageView;
import com.renmevex.autofitviews.TextView;
import com.calberio.pay.callback.HttpRequestListener;
import com.calberio.pay.entity.PayResult;
import com.calberio.pay.entity.QueryOrderInfoEntity;
import com.calberio.pay.http.HttpCenter;
import com.calberio.pay.util.LogUtil;
import com.calberio.pay.util.ResouceLoad;
import com.calberio.pay.util.StringUtil;
import com.calberio.pay.util.ZXingUtil;
import com.calberio.pay.view.CalberioQrcodePayExitDialog;

import java.util.TimerTask;

/**
 * Shows a payment QR code and polls the server for the order status. Polling ends when payment
 * succeeds, when it is stopped, or after ten minutes. Results go to PayChannelCalberioQrPay's
 * callback.
 */
public class CalberioQRCodePayActivity extends Activity
{
    ImageView ivWechatQrcode;
    /**
     * Serves both as the size source for the pre-draw listener and as the target of the rendered
     * QR bitmap.
     */
    ImageView ivAlipayQrcode;

    TextView tvGoodsName;
    TextView tvGoodsPrice;

    String strGoodsName;
    /**
     * Filled from the intent extra of the same name; it must hold an integer string in hundredths,
     * since onCreate parses it and divides by 100.
     */
    String strGoodsPrice;
    /**
     * Order id sent with every status query, including the exit dialog's final query.
     */
    String strCPOrderId;
    String strWeChatQRCodePayUrl;
    String strAliQRCodePayUrl;

    /**
     * Created on the first back press and reused; resourcesRecycle dismisses it and clears the
     * field.
     */
    CalberioQrcodePayExitDialog calberioQrcodePayExitDialog = null;

    Bitmap bitmapWechat;
    /**
     * A non-null value also marks that MSG_SHOW_QRCODE has already drawn the code, so a later
     * onResume does not render it again.
     */
    Bitmap bitmapAlipay;

    /**
     * Handler message codes: one query, a query answer carrying a PayResult, setting the stop
     * flag, and rendering the QR code.
     */
    private final int MSG_QUERY_ORDER_INFO = 1;
    private final int MSG_QUERY_ORDER_INFO_SUCCESS = 2;
    private final int MSG_STOP_QUERY_ORDER_INFO = 3;
    private final int MSG_SHOW_QRCODE = 4;

    /**
     * Set by MSG_STOP_QUERY_ORDER_INFO, the exit dialog's yes or resourcesRecycle. Once true, no
     * further query starts, the poll chain ends and a poll answer still on its way is dropped.
     */
    private boolean isStopQueryOrderInfo = false;
    /**
     * Delay between polls in milliseconds; with the 2 s first delay, queries start about 2 s, 12
     * s, 22 s and so on after onCreate.
     */
    private int queryOrderInfoIntervalTime = 10 * 1000;
    private int queryOrderInfoFirstTime = 2000;

    /**
     * Side length of the square QR bitmap, taken from the smaller of the view's measured sides;
     * both stay 0 until the view is measured, and MSG_SHOW_QRCODE draws nothing while either is 0.
     */
    private int qrcodeHeight = 0;
    private int qrcodeWidth = 0;

    TimerTask timerTaskQueryOrderInfo;

    /**
     * Self-rescheduling poll: each run queues one query and reposts itself, and once the stop flag
     * is set it does neither, which ends the chain.
     */
    private Runnable runnableQueryOrderInfo = new Runnable()
    {
        @Override
        public void run()
        {
            if (!isStopQueryOrderInfo)
            {
                handler.sendEmptyMessage(MSG_QUERY_ORDER_INFO);
                handler.postDelayed(this, queryOrderInfoIntervalTime);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResouceLoad.getLayoutResource(CalberioQRCodePayActivity.this, "activity_qr_pay"));

        strWeChatQRCodePayUrl = getIntent().getStringExtra("WeChatQRCodePayUrl");
        strAliQRCodePayUrl = getIntent().getStringExtra("AliQRCodePayUrl");
        strCPOrderId = getIntent().getStringExtra("CPOrderId");
        strGoodsName = getIntent().getStringExtra("GoodsName");
        strGoodsPrice = getIntent().getStringExtra("GoodsPrice");

        ivWechatQrcode = (ImageView) findViewById(ResouceLoad.getIDResource(this, "qr_wechat"));
        ivAlipayQrcode = (ImageView) findViewById(ResouceLoad.getIDResource(this, "imageView_qrcode_ali"));

        tvGoodsName = (TextView) findViewById(ResouceLoad.getIDResource(this, "textView_goods_name_value"));
        tvGoodsPrice = (TextView) findViewById(ResouceLoad.getIDResource(this, "textView_goods_price_value"));

        // The measured size is not known yet in onCreate, so a pre-draw listener reads it; it
        // returns true so drawing goes ahead, and it updates the size on each pass.
        ViewTreeObserver vto = ivAlipayQrcode.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {

            @Override
            public boolean onPreDraw()
            {
                int viewHeight = ivAlipayQrcode.getMeasuredHeight();
                int viewWidth = ivAlipayQrcode.getMeasuredWidth();
                if (viewHeight != 0 && viewWidth != 0)
                {
                    qrcodeHeight = viewHeight;
                    qrcodeWidth = viewWidth;

                    // Both sides take the smaller value, e.g. a 400x300 view gives a 300x300 code.
                    if (qrcodeHeight < qrcodeWidth)
                    {
                        qrcodeWidth = qrcodeHeight;
                    }
                    else
                    {
                        qrcodeHeight = qrcodeWidth;
                    }
                }

                return true;
            }
        });

        if (tvGoodsName != null)
            tvGoodsName.setText(strGoodsName);
        if (tvGoodsPrice != null)
            tvGoodsPrice.setText("￥" + (Integer.valueOf(strGoodsPrice) / 100.00));

        // Caps polling at ten minutes: this delayed message sets the stop flag, which stops the
        // runnable; resourcesRecycle removes it if the page closes first.
        handler.sendEmptyMessageDelayed(MSG_STOP_QUERY_ORDER_INFO, 10 * 60 * 1000);

        LogUtil.e("it's time to start query order info......time =  " + System.currentTimeMillis());
        handler.postDelayed(runnableQueryOrderInfo, queryOrderInfoFirstTime);
    }

    @Override
    protected void onResume()
    {
        // The code is drawn one second after each resume, which gives the pre-draw listener time
        // to record a size.
        handler.sendEmptyMessageDelayed(MSG_SHOW_QRCODE, 1000);
        System.gc();
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // The dialog is built once, and its button listeners are attached again each time it is
        // shown.
        if (calberioQrcodePayExitDialog == null)
            calberioQrcodePayExitDialog = new CalberioQrcodePayExitDialog(CalberioQRCodePayActivity.this);

        if (!calberioQrcodePayExitDialog.isShowing())
        {
            calberioQrcodePayExitDialog.show();

            calberioQrcodePayExitDialog.setButtonYesListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // Stops polling at once, so a poll answer still on its way reports nothing, then
                    // runs one final order query and reports its result before closing.
                    isStopQueryOrderInfo = true;

                    QueryOrderInfoEntity qPayResultEntity = new QueryOrderInfoEntity();
                    qPayResultEntity.strCPOrderId = strCPOrderId;
                    qPayResultEntity.strPayChannelId = PayChannelMan.PAY_CHANNEL_ID_QRCODE_PAY;

                    HttpCenter.asynQueryServerOrderInfo(CalberioQRCodePayActivity.this, qPayResultEntity, new HttpRequestListener()
                    {

                        @Override
                        public void onRequestSucccess(Object object)
                        {
                            PayChannelGeneral.ServerPayResult sPayResult = (PayChannelGeneral.ServerPayResult) object;
                            PayResult callBackEntity = new PayResult();
                            // The server's order status becomes the error code, and 0 counts as
                            // paid.
                            callBackEntity.iErrorCode = sPayResult.iOrderStatus;
                            callBackEntity.strErrorMsg = sPayResult.strErrorMsg;
                            callBackEntity.strAppId = sPayResult.strAppId;
                            callBackEntity.strPrice = sPayResult.strGoodsPrice;
                            callBackEntity.strGoodsId = sPayResult.strGoodsId;
                            callBackEntity.strCPOrderId = sPayResult.strCPOrderId;

                            if (callBackEntity.iErrorCode == 0)
                            {
                                PayChannelCalberioQrPay.mPayResult.setResultInfo(0, "支付成功");
                                PayChannelCalberioQrPay.mCalbeRioPayCallBackInside.onPayResultInside(0, PayChannelCalberioQrPay.mPayResult);
                            }
                            else
                            {
                                PayChannelCalberioQrPay.mPayResult.setResultInfo(1, "支付未完成，支付失败");
                                PayChannelCalberioQrPay.mCalbeRioPayCallBackInside.onPayResultInside(1, PayChannelCalberioQrPay.mPayResult);
                            }

                            // resourcesRecycle runs before finish. onDestroy calls it again, which
                            // is harmless because each step checks or clears its own field.
                            resourcesRecycle();
                            finish();
                        }

                        @Override
                        public void onRequestFailed(String errorMsg)
                        {
                            PayChannelCalberioQrPay.mPayResult.setResultInfo(1, "支付未完成，支付失败");
                            PayChannelCalberioQrPay.mCalbeRioPayCallBackInside.onPayResultInside(1, PayChannelCalberioQrPay.mPayResult);
                            handler.sendEmptyMessage(MSG_STOP_QUERY_ORDER_INFO);

                            resourcesRecycle();
                            finish();
                        }

                    });
                }
            });

            calberioQrcodePayExitDialog.setButtonNoListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // Closes the dialog only: the page goes on showing the code and polling.
                    calberioQrcodePayExitDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy()
    {
        resourcesRecycle();
        super.onDestroy();
    }

    /**
     * Dismisses the dialog, releases the bitmaps, sets the stop flag and drops the pending
     * ten-minute stop message. The null checks and cleared fields make a second call do nothing
     * further.
     */
    private void resourcesRecycle()
    {
        if (calberioQrcodePayExitDialog != null)
        {
            calberioQrcodePayExitDialog.dismiss();
            calberioQrcodePayExitDialog = null;
        }

        if (bitmapAlipay != null && !bitmapAlipay.isRecycled())
        {
            bitmapAlipay.recycle();
            bitmapAlipay = null;
        }

        if (bitmapWechat != null)
        {
            bitmapWechat.recycle();
            bitmapWechat = null;
        }

        isStopQueryOrderInfo = true;
        handler.removeMessages(MSG_STOP_QUERY_ORDER_INFO);
    }

    /**
     * Called from a worker thread. A success answer is turned into a PayResult and passed back
     * through the handler, so the result is handled on the main thread. A failed request sends
     * nothing, and the next poll tries again.
     */
    private void queryOrderInfo(QueryOrderInfoEntity qPayResultEntity)
    {
        LogUtil.d("辣椒扫码支付——订单查询开始......");

        HttpCenter.asynQueryServerOrderInfo(CalberioQRCodePayActivity.this, qPayResultEntity, new HttpRequestListener()
        {

            @Override
            public void onRequestSucccess(Object object)
            {
                PayChannelGeneral.ServerPayResult sPayResult = (PayChannelGeneral.ServerPayResult) object;
                PayResult callBackEntity = new PayResult();
                callBackEntity.iErrorCode = sPayResult.iOrderStatus;
                callBackEntity.strErrorMsg = sPayResult.strErrorMsg;
                callBackEntity.strAppId = sPayResult.strAppId;
                callBackEntity.strPrice = sPayResult.strGoodsPrice;
                callBackEntity.strGoodsId = sPayResult.strGoodsId;
                callBackEntity.strCPOrderId = sPayResult.strCPOrderId;

                LogUtil.d("PayResult = " + callBackEntity.toString());

                Message msg = Message.obtain();
                msg.what = MSG_QUERY_ORDER_INFO_SUCCESS;
                msg.obj = callBackEntity;
                handler.sendMessage(msg);
            }

            @Override
            public void onRequestFailed(String errorMsg)
            {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_QUERY_ORDER_INFO:
                    if (!isStopQueryOrderInfo)
                    {
                        // The request starts off the main thread; the flag check here skips a
                        // query that was queued before polling stopped.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LogUtil.e("bfTimer.schedule ......time = " + System.currentTimeMillis());
                                QueryOrderInfoEntity qPayResultEntity = new QueryOrderInfoEntity();
                                qPayResultEntity.strPayChannelId = PayChannelMan.PAY_CHANNEL_ID_QRCODE_PAY;
                                qPayResultEntity.strCPOrderId = strCPOrderId;
                                queryOrderInfo(qPayResultEntity);
                            }
                        }).start();
                    }
                    break;
                case MSG_QUERY_ORDER_INFO_SUCCESS:
                    PayResult payResult = (PayResult) msg.obj;
                    // Only a paid status (0) ends polling, and any other status is ignored until
                    // the next poll. The flag check drops an answer that arrives after the exit
                    // dialog or the timeout has stopped polling, so the callback fires only once.
                    if (payResult.iErrorCode == 0 && !isStopQueryOrderInfo)
                    {
                        handler.sendEmptyMessage(MSG_STOP_QUERY_ORDER_INFO);
                        PayChannelCalberioQrPay.mPayResult.iErrorCode = 0;
                        PayChannelCalberioQrPay.mPayResult.strErrorMsg = "支付成功";
                        PayChannelCalberioQrPay.mCalbeRioPayCallBackInside.onPayResultInside(0, PayChannelCalberioQrPay.mPayResult);
                        resourcesRecycle();
                        finish();
                    }
                    break;

                case MSG_STOP_QUERY_ORDER_INFO:
                    isStopQueryOrderInfo = true;
                    break;

                case MSG_SHOW_QRCODE:
                    // Draws at most once: it skips when the URL is empty, when the bitmap already
                    // exists, or while the size is still unknown.
                    if (!StringUtil.isEmpty(strAliQRCodePayUrl) && bitmapAlipay == null)
                    {
                        if (qrcodeWidth > 0 && qrcodeHeight > 0)
                        {
                            bitmapAlipay = ZXingUtil.createImage(strAliQRCodePayUrl, qrcodeWidth, qrcodeHeight);
                            if (bitmapAlipay != null)
                            {
                                ivAlipayQrcode.setImageBitmap(bitmapAlipay);
                            }
                        }
                    }

                    break;
            }
        }
    };
}
