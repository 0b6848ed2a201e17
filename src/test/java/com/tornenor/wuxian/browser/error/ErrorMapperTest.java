package com.tornenor.wuxian.browser.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.model.bean.ShareBean;

import org.junit.Test;

import java.net.ConnectException;

public class ErrorMapperTest {
    @Test
    public void badJsonAndLostConnectionGiveTheirMessages() {
        try {
            JsonUtil.fromJson("{\"title\":", ShareBean.class);
            fail("bad JSON parsed");
        } catch (JsonSyntaxException e) {
            ApiException mapped = ErrorMapper.toApiException(e);
            assertEquals(10002, mapped.getCode());
            assertEquals("解析错误", mapped.getDisplayMessage());
        }
        assertEquals("连接失败", ErrorMapper.toApiException(new ConnectException()).getDisplayMessage());
    }
}
