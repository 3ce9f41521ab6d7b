package com.rallanix.lib_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.dbHelper.PlanModelHelper;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.db.entity.PlanModel;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.VersionUtils;
import com.rallanix.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lib_base rules the jobs rest on: server address, version order, the local tables, request observers. */
public class BaseRulesTest extends AppTest {

    private final List<Object> got = new ArrayList<>();

    @Test
    public void storedServerAddressOverridesTheManifestAndEndsWithOneSlash() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("http://office.example/", AppConstant.getServerAddress());
        SPUtils.put(context, "Server_Address", "http://school.example/oa");
        assertEquals("http://school.example/oa/", AppConstant.getServerAddress());
        SPUtils.put(context, "Server_Address", "http://school.example/oa/");
        assertEquals("http://school.example/oa/", AppConstant.getServerAddress());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        assertEquals(1, VersionUtils.compareVersion("1.3.8", "1.3.7"));
        assertEquals(-1, VersionUtils.compareVersion("1.3.9", "1.3.10"));
        assertEquals(0, VersionUtils.compareVersion("1.3.0", "1.3"));
        assertEquals(-1, VersionUtils.compareVersion("1.3", "1.3.1"));
        assertEquals(1, VersionUtils.compareVersion("2_0", "1.9.9"));
        assertEquals(0, VersionUtils.compareVersion("1.3.7", "1.3.7"));
    }

    @Test
    public void localTablesAreReplacedQueriedAndUpdatedAsTheJobsDo() {
        PersonModelHelper persons = PersonModelHelper.getInstance();
        persons.deleteAll();
        persons.create(Arrays.asList(person("p1", "陈明", "1", "d1"), person("p9", "离职", "0", "d1")));
        persons.deleteAll();
        persons.create(Arrays.asList(person("p2", "林娜", "1", "d21"), person("p3", "停用", "0", "d21")));
        assertEquals(Arrays.asList("p2"), ids(persons.select()));
        assertNull(persons.findOne("p1"));

        PersonModel lina = persons.findOne("p2");
        lina.setName("林娜娜");
        persons.update(lina);
        assertEquals("林娜娜", persons.findOne("p2").getName());

        DeptModelHelper depts = DeptModelHelper.getInstance();
        depts.deleteAll();
        depts.create(Arrays.asList(dept("d1", "办公室"), dept("d21", "语文组")));
        assertEquals("语文组", depts.findOne(lina.getDeptId()).getName());

        PlanModel plan = new PlanModel();
        plan.setId("k1");
        plan.setName("备课");
        plan.setCreateTime(new Date());
        plan.setUpdateTime(new Date());
        PlanModelHelper.getInstance().create(plan);
        assertEquals("备课", PlanModelHelper.getInstance().findByID("k1").getName());
    }

    @Test
    public void progressObserverHandsAnyAnswerToOnNextAndAFailureToOnError() throws Exception {
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        checkToken(page);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ResultMessage<?> answer = (ResultMessage<?>) waitForResult();
        assertEquals(401, answer.getStatus().getCode());
        assertFalse(loading.isShowing());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SPUtils.put(page, "Server_Address", "http://127.0.0.1:" + closedPort + "/");
        checkToken(page);
        assertTrue(waitForResult() instanceof Throwable);
        assertFalse(loading.isShowing());
    }

    // ---------------------------------------------------------------- steps

    /** The splash's token check, with the loading dialog; a token nobody holds. */
    private void checkToken(Activity page) {
        got.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", "no-such-token");
        CommonMethod.getInstance().getService().checkToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Object>(page, true, false, new ObserverResponseListener() {
                    public void onNext(Object o) { got.add(o); }
                    public void onError(Throwable e) { got.add(e); }
                }));
    }

    private Object waitForResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static PersonModel person(String id, String name, String loginEnable, String deptId) {
        PersonModel p = new PersonModel();
        p.setId(id);
        p.setName(name);
        p.setLoginEnable(loginEnable);
        p.setDeptId(deptId);
        return p;
    }

    private static DeptModel dept(String id, String name) {
        DeptModel d = new DeptModel();
        d.setId(id);
        d.setName(name);
        return d;
    }

    private static List<String> ids(List<PersonModel> list) {
        List<String> ids = new ArrayList<>();
        for (PersonModel p : list) ids.add(p.getId());
        return ids;
    }
}
