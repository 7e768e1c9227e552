/*
 * Shows a bottom-anchored sheet with three add-cargo buttons and sends all of their clicks to one
 * listener that the caller supplies. The constructor inflates the layout and looks up the buttons,
 * so getDialogAddCargo can be called at any time after construction. The dialog never dismisses
 * itself on a button click, so the listener must do that.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bj.zhidian.wuliu.user.R;

/**
 * 添加新货源的dialog
 */
public class AddCargoDialog extends Dialog {
    private Context context;
    private Button btnProvider, btnWarehouse, btnHand;

    public AddCargoDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public AddCargoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_add_cargo);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        // Gravity.BOTTOM pins the sheet to the bottom of the screen, and both a touch outside and
        // Back close it.
        mWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        btnProvider = (Button) findViewById(R.id.btn_add_cargo_provider);
        btnWarehouse = (Button) findViewById(R.id.btn_add_cargo_warehouse);
        btnHand = (Button) findViewById(R.id.btn_add_cargo_hand);
    }

    public void getDialogAddCargo(View.OnClickListener listener){
        btnProvider.setOnClickListener(listener);
        btnWarehouse.setOnClickListener(listener);
        btnHand.setOnClickListener(listener);
    }
}
