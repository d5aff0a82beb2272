/*
 * The buy button asks CacheUtils.canUse whether the BEIDOU feature is usable. When it is, the
 * screen shows that VIP is active and closes. Otherwise it shows a notice and stays open, so the
 * user can press again later.
 */
package com.branovik.act.activity;

import android.widget.Toast;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityPayBinding;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;

/**
 * 开通VIP
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setCenterTitle("开通VIP");
        viewBinding.btnBuy.setOnClickListener(v -> {
            // 以支付结果为准：未支付时VIP不开通
            if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                Toast.makeText(this, "VIP已开通", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "支付未完成，VIP未开通", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
