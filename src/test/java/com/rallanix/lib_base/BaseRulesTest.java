package com.rallanix.lib_base;

import android.content.Context;

import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The lib_base rules the jobs rest on: the server address. */
public class BaseRulesTest extends AppTest {

    @Test
    public void storedServerAddressOverridesTheManifestAndEndsWithOneSlash() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("http://office.example/", AppConstant.getServerAddress());
        SPUtils.put(context, "Server_Address", "http://school.example/oa");
        assertEquals("http://school.example/oa/", AppConstant.getServerAddress());
        SPUtils.put(context, "Server_Address", "http://school.example/oa/");
        assertEquals("http://school.example/oa/", AppConstant.getServerAddress());
    }
}
