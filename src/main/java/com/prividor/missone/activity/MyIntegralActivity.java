/*
 * Shows the user's points balance, photo and membership line from intent extras, plus how many
 * points equal one day of rental. The membership text is chosen from an attribute code of "1" to
 * "5". Two buttons open the points record screen and the points redeem screen, leaving this screen
 * on the back stack.
 */
package com.prividor.missone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prividor.missone.R;
import com.prividor.missone.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.integral_photo)
    CircleImageView integralPhoto;
    @BindView(R.id.tv1_integral)
    TextView tv1Integral;
    @BindView(R.id.tv2_integral)
    TextView tv2Integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myintegral);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // All four values come as strings from the launching intent.
        String userInfoIntegral = getIntent().getStringExtra("userInfoIntegral");
        String userInfoPhotoUrl = getIntent().getStringExtra("userInfoPhotoUrl");
        String userInfoAttribute = getIntent().getStringExtra("userInfoAttribute");
        String integralNum = getIntent().getStringExtra("integralNum");

        // The literal text "null" shows as a balance of "0".
        if (!userInfoIntegral.equals("null")) {
            tvIntegral.setText(userInfoIntegral);
        } else {
            tvIntegral.setText("0");
        }
        Picasso.with(MyIntegralActivity.this).load(userInfoPhotoUrl).into(integralPhoto);
        // Codes "1" to "5" each select one membership wording; any other code leaves tv1Integral
        // with the layout's own text.
        if (userInfoAttribute.equals("1")) {
            tv1Integral.setText("您已经是我们尊贵的会员，可享受所有尊贵权益>");
        } else if (userInfoAttribute.equals("2")) {
            tv1Integral.setText("您已经是我们尊贵的次卡会员，可享受所有尊贵权益>");
        } else if (userInfoAttribute.equals("3")) {
            tv1Integral.setText("您已经是我们尊贵的月卡会员，可享受所有尊贵权益>");
        } else if (userInfoAttribute.equals("4")) {
            tv1Integral.setText("您已经是我们尊贵的季卡会员，可享受所有尊贵权益>");
        } else if (userInfoAttribute.equals("5")) {
            tv1Integral.setText("您已经是我们尊贵的年卡会员，可享受所有尊贵权益>");
        }

        // integralNum is inserted as given; for "100" the line reads that 100 points equal one day
        // of rental.
        tv2Integral.setText("积分可用于抵用租期哦 " + integralNum + "积分=1天租期");
    }

    @OnClick({R.id.integral_record, R.id.integral_use})
    public void onViewClicked(View view) {
        // Each button starts its screen without finishing this one, so back returns here.
        switch (view.getId()) {
            case R.id.integral_record:

                startActivity(new Intent(MyIntegralActivity.this,IntegralRecordActivity.class));

                break;
            case R.id.integral_use:
                startActivity(new Intent(MyIntegralActivity.this,IntegralRedeemActivity.class));

                break;
        }
    }
}
