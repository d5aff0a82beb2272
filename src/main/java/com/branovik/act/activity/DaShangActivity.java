/*
 * Offers three fixed tip amounts as radio buttons and charges the chosen one through
 * CacheUtils.payTip when the button is pressed. The intro text depends on whether the tip reminder
 * opened the screen. The screen closes only after payTip reports success; otherwise it stays open
 * for another try.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Toast;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityDashangBinding;
import com.viewstreetvr.net.net.CacheUtils;

/**
 * 打赏：选择金额后支付，以支付结果为准
 */
public class DaShangActivity extends BaseActivity<ActivityDashangBinding> {
    /**
     * Indexed by the position of the checked button inside rgAmount, so its order and length must
     * match the layout's radio buttons.
     */
    private static final int[] AMOUNTS = {6, 18, 66};

    /**
     * fromReminder: opened from the tip reminder rather than by the user.
     */
    public static void startIntent(Context context, boolean fromReminder) {
        context.startActivity(new Intent(context, DaShangActivity.class).putExtra("fromReminder", fromReminder));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dashang;
    }

    @Override
    protected void initView() {
        setCenterTitle("打赏支持");
        viewBinding.tvIntro.setText(getIntent().getBooleanExtra("fromReminder", false)
                ? "您已使用本应用一段时间，如果觉得好用，欢迎打赏支持我们持续改进。"
                : "感谢您的支持，请选择打赏金额。");
        ((RadioButton) viewBinding.rgAmount.getChildAt(0)).setChecked(true);
        viewBinding.btnTip.setOnClickListener(v -> {
            // Maps the checked id back to its child position, e.g. the second button gives index 1
            // and so an amount of 18; initView checks the first button, so a choice exists at the
            // first press.
            int index = viewBinding.rgAmount.indexOfChild(viewBinding.rgAmount.findViewById(viewBinding.rgAmount.getCheckedRadioButtonId()));
            if (CacheUtils.payTip(AMOUNTS[index])) {
                Toast.makeText(this, "打赏成功，谢谢支持！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "支付未完成，打赏未成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
