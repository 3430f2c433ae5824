/*
 * Exercises RecyclerViewAdapter directly, creating and binding one holder by hand with no
 * activity, and checks how it marks group headers. It also feeds MyGenericsCallback a hand-built
 * OkHttp Response and calls parseNetworkResponse directly. That shows how an encoded body becomes
 * a bean, or stays text when the callback's type is String.
 */
package com.mivitra.hsjz;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.always.library.pullrecyclerview.BaseViewHolder;
import com.mivitra.hsjz.adapter.RecyclerViewAdapter;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.bean.Bean;
import com.mivitra.hsjz.httputils.MyGenericsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact-style list adapter, and how MyGenericsCallback unwraps a server reply. */
@RunWith(RobolectricTestRunner.class)
public class ListAndReplyTest {

    @Test
    public void contactAdapterBindsNamesAndTellsGroupHeaders() {
        // The last Bean argument is the group letter. Items 0 and 1 share "A" and item 2 starts
        // "B", so positions 0 and 2 are headers and position 1 is not.
        List<Bean> people = Arrays.asList(new Bean("a", "安安", "1", null, "A"),
                new Bean("b", "阿宝", "2", null, "A"), new Bean("c", "步步", "3", null, "B"));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(RuntimeEnvironment.getApplication(), R.layout.activity_user_data, people);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // A holder is created and bound outside any layout pass, so only the bound views are
        // checked.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        // Work the bind posted to the main looper is run, so that the head image has been set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阿宝", AppTestBase.text(holder.getView(), R.id.tv_name));
        // The bean was built with null where an image would go, and the holder shows the default
        // head.
        assertEquals(R.mipmap.default_head, AppTestBase.imageRes(holder.getView(), R.id.iv_head));
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.isItemHeader(0));
        assertFalse(adapter.isItemHeader(1));
        assertTrue(adapter.isItemHeader(2));
        assertEquals("B", adapter.getGroupName(2));
        // A null list is expected to give a count of 0, not an exception.
        assertEquals(0, new RecyclerViewAdapter(RuntimeEnvironment.getApplication(), R.layout.activity_user_data, null).getItemCount());
    }

    /**
     * Builds a complete 200 response with a text/plain body, which is all that
     * parseNetworkResponse is given.
     */
    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://order.backend.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("text/plain"), body)).build();
    }

    /**
     * Calls the parser with request id 0 and returns its result, so no network call is made.
     */
    private static <T> T parse(MyGenericsCallback<T> callback, String body) throws Exception {
        return callback.parseNetworkResponse(reply(body), 0);
    }

    /**
     * The callbacks do nothing, so only parsing is tested. Anonymous subclasses of this class
     * record their type argument, All_bean or String, in their generic superclass, where it can be
     * read at run time.
     */
    private abstract static class Ignoring<T> extends MyGenericsCallback<T> {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(T response, int id) {
        }
    }

    @Test
    public void replyIsUnwrappedIntoTheNamedBeanOrKeptAsText() throws Exception {
        Base64.Encoder base64 = Base64.getEncoder();
        String json = "{\"code\":4010,\"msg\":\"请先登录\"}";
        // The body is Base64 of the prefix followed by the Base64 of the JSON, so it is encoded
        // twice.
        String wrapped = base64.encodeToString(("Xy12Zq" + base64.encodeToString(json.getBytes("UTF-8"))).getBytes("UTF-8"));
        All_bean bean = parse(new Ignoring<All_bean>() { }, wrapped);
        assertEquals(4010, bean.getCode());
        assertEquals("请先登录", bean.getMsg());
        // With String as the type argument, the body comes back exactly as sent, without decoding.
        assertEquals(wrapped, parse(new Ignoring<String>() { }, wrapped));
    }
}
