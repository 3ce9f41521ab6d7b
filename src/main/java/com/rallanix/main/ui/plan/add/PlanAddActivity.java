/*
 * Screen, opened by its ARouter path, for adding a plan. initView binds the name field, the time
 * and reminder rows, the label list and the save button. A click on save builds a PlanModel,
 * stores it through PlanModelHelper, shows a toast and closes the screen. A separate private
 * helper builds and posts a system notification that opens HomeTabActivity when tapped. On Android
 * 8.0 and later it first registers the notification channel the builder refers to.
 */
package com.rallanix.main.ui.plan.add;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.avtivity.BaseActivity;
import com.rallanix.lib_base.db.dbHelper.PlanModelHelper;
import com.rallanix.lib_base.db.entity.PlanModel;
import com.rallanix.lib_base.utils.IDUtil;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.main.R;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.lai.library.ButtonStyle;

import java.util.Date;

@Route(path = ARouterPath.App_Plan_Add_Activity)
public class PlanAddActivity extends BaseActivity {
    //标题
    private EditText mName;
    //时间
    private TextView mTimeText;

    private LinearLayout mTimeBtn;

    //提醒
    private LinearLayout mRemidBtn;
    private Switch mRemindSwitch;

    //标签
    private RecyclerView mLabelRv;

    //确定按钮
    private ButtonStyle mBtnSave;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getToolbarTitle().setText("添加日程");
        getToolbar().setTitle("");
        getToolbar().setNavigationIcon(R.drawable.ic_base_arrow_back_white);
        // Fills any route-injected fields of this activity from the launching Intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        mName = (EditText) findViewById(R.id.name);
        mTimeBtn = (LinearLayout) findViewById(R.id.time_btn);
        mTimeText = (TextView) findViewById(R.id.time_text);
        mRemidBtn = (LinearLayout) findViewById(R.id.remid_btn);
        mRemindSwitch = (Switch) findViewById(R.id.remind_switch);
        mLabelRv = (RecyclerView) findViewById(R.id.label_rv);
        mBtnSave = (ButtonStyle) findViewById(R.id.btn_save);

        // The reminder switch starts switched on every time the view is built.
        mRemindSwitch.setChecked(true);

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The id comes from IDUtil and both timestamps are the moment of saving. The name is taken
     * exactly as typed, so an empty field stores an empty name. finish() runs only after create
     * returns.
     */
    private void save() {
        PlanModel model = new PlanModel();
        model.setId(IDUtil.getID());
        model.setName(mName.getText().toString());
        model.setCreateTime(new Date());
        model.setUpdateTime(new Date());
        PlanModelHelper.getInstance().create(model);
        ToastUtil.showShort("保存成功");
        finish();
    }

    private void sendNotification() {
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        Intent it = new Intent(this, HomeTabActivity.class); //点击通知后的动作，这里是转到HomeTabActivity
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, it, 0); //用PendingIntent来将Intent给包装起来
        Notification.Builder builder = null;
        // From API 26 the builder needs a channel id. The channel created further down uses the
        // same id string, and notifications posted to a channel that does not exist are not shown
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "5996773");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle("设置标题");
        builder.setContentText("内容是............");
        //使用所有默认值，比如声音，震动，闪屏等等
        builder.setDefaults(Notification.DEFAULT_ALL);
        //设置指示灯颜色及闪烁
        builder.setLights(0xFFFF0000, 200, 200);
        //设置通知铃声
        Uri ringUri = Uri.parse("");
        builder.setSound(ringUri);
        // Entries alternate, starting with a wait: 0 ms wait, then 200 ms on, 200 off, 200 on, 200
        // off, 200 on. That gives three 200 ms pulses over one second.
        long vibrationPattern[] = new long[]{0, 200, 200, 200, 200, 200};//0.2秒振动 0.2秒停止
        builder.setVibrate(vibrationPattern);//设置震动模式
        builder.setAutoCancel(true);//当用户点击通知时自动消失
        builder.setContentIntent(pi);//通过点击时的意图（比如跳转到另外的Activity）
        // createNotificationChannel must run before notify. Calling it again with the same id
        // updates the existing channel instead of adding a second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0即26
            NotificationChannel notificationChannel = new NotificationChannel("5996773", "安卓10a", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN); //设置指示灯颜色
            notificationChannel.setShowBadge(false);//是否显示通知上的数字
            manager.createNotificationChannel(notificationChannel);
        }
        // The notification id is fixed at 1, so each call replaces the previous notification
        // instead of adding another.
        manager.notify(1, builder.build());
    }

    @Override
    public void finish() {
        super.finish();
    }
}
