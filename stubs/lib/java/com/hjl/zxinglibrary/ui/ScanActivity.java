// Stand-in for the maker's camera scanner screen com.hjl.zxinglibrary.ui.ScanActivity: the camera is a device, so the code is typed in.
package com.hjl.zxinglibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Returns the typed code as the "code" extra with RESULT_OK; back returns nothing. The "type"
 * extra (which code kinds a camera would accept) does not apply to a typed code.
 */
public class ScanActivity extends Activity {

    private EditText mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText("请输入条码");
        root.addView(hint);

        mCode = new EditText(this);
        mCode.setSingleLine(true);
        root.addView(mCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mCode.getText().toString().trim();
                if (code.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("code", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
