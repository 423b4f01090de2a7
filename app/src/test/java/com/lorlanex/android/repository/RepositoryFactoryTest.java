package com.lorlanex.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.edu24ol.newclass.App;
import com.lorlanex.stub.RecordedRequest;
import com.lorlanex.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Clients made by RepositoryFactory reach the backend named by backend.url and carry the
 * interceptors' common query parameters and headers.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryFactoryTest {

    /**
     * A one-call API whose two query arguments feed the admin interceptor's choice of token.
     */
    interface PingApi {
        @GET("/ping")
        Call<ResponseBody> ping(@Query("edu24ol_token") String token, @Query("passport") String passport);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Started for each test on a file in the temporary folder, so no data or requests carry over
     * between tests.
     */
    private StubServer server;
    /**
     * A shared instance, so setUp and tearDown both reset its user token to null.
     */
    private final RepositoryFactory factory = RepositoryFactory.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new StubServer(tmp.getRoot().toPath().resolve("data.json")).start(0);
        System.setProperty("backend.url", server.url());
        RepositoryApiConfig.getConfig().setPschId(7); // differs from schId (2), to tell them apart
        factory.setMUserToken(null);
    }

    @After
    public void tearDown() {
        factory.setMUserToken(null);
        System.clearProperty("backend.url");
        server.stop();
    }

    /** From Java the default argument is not reachable, so read the interceptor it stands for. */
    private Interceptor defaultInterceptor() throws Exception {
        // Depends on the private field name; if the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field f = RepositoryFactory.class.getDeclaredField("defaultInterceptor");
        f.setAccessible(true);
        return (Interceptor) f.get(factory);
    }

    private RecordedRequest send(Interceptor interceptor, String token, String passport) throws Exception {
        // Clearing first lets the size check prove that exactly this one call reached the server.
        server.clearRequests();
        // The base url given here is not the server's, so the request arriving at all shows that
        // backend.url redirects it.
        PingApi api = factory.newRetrofitCreate("https://api.example/", PingApi.class, interceptor);
        api.ping(token, passport).execute();
        List<RecordedRequest> requests = server.requests();
        assertEquals(1, requests.size());
        return requests.get(0);
    }

    private static void assertCommonParams(RecordedRequest r) {
        assertEquals("/ping", r.path());
        assertEquals("1", r.query("_os"));
        assertEquals(App.APP_ID, r.query("_appid"));
        assertEquals("2", r.query("org_id"));
        assertEquals("2", r.query("schId"));
        assertEquals("7", r.query("pschId"));
        assertEquals(App.VERSION_NAME, r.query("_v"));
        // _t is only checked for presence; the test does not fix its value.
        assertNotNull(r.query("_t"));
        assertEquals("newclass/" + App.VERSION_NAME, r.header("User-Agent"));
    }

    @Test
    public void defaultClientReachesBackendWithCommonParamsAndNoAdminHeaders() throws Exception {
        RecordedRequest r = send(defaultInterceptor(), "q", null);
        assertCommonParams(r);
        // The default interceptor adds neither of the admin headers.
        assertNull(r.header("orgId"));
        assertNull(r.header("edu24ol-token"));
    }

    @Test
    public void adminClientSendsOrgAppIdAndTokenByPrecedence() throws Exception {
        Interceptor admin = factory.getAdminApiInterceptor();
        factory.setMUserToken("user");
        RecordedRequest r = send(admin, "q", "p");
        assertCommonParams(r);
        assertEquals("2", r.header("orgId"));
        assertEquals(App.APP_ID, r.header("appId"));
        assertEquals("user", r.header("edu24ol-token"));

        // An empty user token counts as absent: the header falls back to the token query argument,
        // then to passport, and is left out when both are null.
        factory.setMUserToken("");
        assertEquals("q", send(admin, "q", "p").header("edu24ol-token"));
        assertEquals("p", send(admin, null, "p").header("edu24ol-token"));
        assertNull(send(admin, null, null).header("edu24ol-token"));
    }
}
