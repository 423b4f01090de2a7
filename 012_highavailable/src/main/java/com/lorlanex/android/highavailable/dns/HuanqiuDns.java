/*
 * Resolves a host through a set of HTTP DNS servers and then picks one working address from the
 * answer. getAllByName queries the servers in order of their last response time until one replies,
 * then parses the JSON reply for the requested host. It probes each listed address in parallel and
 * returns the first to pass its check, caching the fastest in CacheAddress as probes complete.
 * Server timings live in the shared mDnsServers list, which the synchronized query methods reorder
 * on every lookup.
 */
package com.lorlanex.android.highavailable.dns;

import android.text.TextUtils;

import com.lorlanex.android.highavailable.connection.MyHostnameVerifier;
import com.lorlanex.android.highavailable.connection.MySSLSocketFactory;
import com.lorlanex.android.highavailable.log.HALog;
import com.lorlanex.android.highavailable.util.HashUtils;
import com.lorlanex.android.highavailable.util.HttpGet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuanqiuDns implements Dns {

    private static final String TAG = "HuanqiuDns";

    /**
     * Each entry carries its last measured response time, which decides the order servers are
     * tried in.
     */
    private List<DnsServer> mDnsServers = new ArrayList<>();

    public HuanqiuDns() {
        mDnsServers.add(new DnsServer("203.0.113.1:8080"));
        mDnsServers.add(new DnsServer("203.0.113.2:8080"));
        mDnsServers.add(new DnsServer("203.0.113.3:8080"));
        mDnsServers.add(new DnsServer("203.0.113.4:8080"));

        // Setting ha.dns.url (e.g. http://127.0.0.1:8089) replaces the servers above with one
        // stand-in server, for local runs and tests.
        String standIn = System.getProperty("ha.dns.url");
        if (!TextUtils.isEmpty(standIn)) {
            mDnsServers.clear();
            mDnsServers.add(new DnsServer(standIn.trim().replaceFirst("^https?://", "").replaceAll("/+$", "")));
        }

        // Shuffling spreads first attempts across servers; every time starts at 0 and
        // Collections.sort is stable, so the shuffled order holds until servers are measured.
        Collections.shuffle(mDnsServers);
    }

    @Override
    public List<String> getAllByName(String host) {
        // Each step returns null on failure: no server answered, the reply has no usable entry for
        // the host, or no address passed its check.
        String data = queryDataFromDnsServer(mDnsServers, host);
        if(data == null) {
            return null;
        }

        HostnameDetail detail = getHostnameDetail(host, data);
        if(detail == null) {
            return null;
        }

        String address = getAvailableAddress(detail);
        if(TextUtils.isEmpty(address)) {
            return null;
        }

        // Wrapped in an ArrayList because DnsManager calls removeAll on the result, which a bare
        // singletonList would reject with UnsupportedOperationException.
        return new ArrayList<>(Collections.singletonList(address));
    }

    @Override
    public String getByName(String host) {
        List<String> addresses = getAllByName(host);
        if(addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }
        return null;
    }

    /**
     * Sorting mutates the shared list, which is why this is synchronized on the instance, so
     * lookups from several threads run one at a time. Example: times B=0 (untried), A=120 and
     * C=9999999999 (failed) give the order B, A, C.
     */
    private synchronized String queryDataFromDnsServer(List<DnsServer> servers, String host) {
        // try the fastest responding servers first
        Collections.sort(servers, new Comparator<DnsServer>() {
            @Override
            public int compare(DnsServer o1, DnsServer o2) {
                if(o1.getTime() < o2.getTime()) {
                    return -1;
                }else if(o1.getTime() > o2.getTime()) {
                    return 1;
                }else{
                    return 0;
                }
            }
        });

        // Returns the first non-null reply; an error from one server moves on to the next, and
        // null means every server failed.
        for (DnsServer server : servers) {
            String data = queryDataFromDnsServer(server, host);
            if(data != null) {
                return data;
            }
        }
        return null;
    }

    private synchronized String queryDataFromDnsServer(DnsServer server, String host) {
        HALog.i(TAG, "begin query ip, server: " + server + ", " + host);
        String url = "http://" + server.getServer() + "/host2allip";
        // _t is the current Unix time in seconds, and _auth is HashUtils.md5 of the host, a bar
        // and that time, both sent as query parameters with the host.
        String _t = System.currentTimeMillis() / 1000 + "";
        String _p = host;
        String _auth = HashUtils.md5(_p + "|" + _t);

        try {
            long startTime = System.currentTimeMillis();
            HttpGet request = HttpGet.Builder()
                    .setUrl(url)
                    .addParam("_t", _t)
                    .addParam("_t", _t)
                    .addParam("_p", _p)
                    .addParam("_auth", _auth)
                    .create();
            String data = request.connect();
            // The stored time covers the whole request in milliseconds and becomes the sort key
            // for the next lookup.
            server.setTime(System.currentTimeMillis() - startTime);
            HALog.i(TAG, "finish query ip: " + data);
            return data;
        } catch (IOException e) {
            // push a failing server to the end of the order
            server.setTime(9999999999L);
            HALog.w(TAG, "query ip with exception, " + e.getMessage());
        }
        return null;
    }

    /**
     * Expects a reply shaped like {"hosts":[{"host":..., "iplist":[...],
     * "checkopt":{"check_url":..., "check_val":...}}]}. The first entry whose host matches
     * case-insensitively wins. A missing host or iplist key, or malformed JSON, ends in the
     * JSONException handler and returns null.
     */
    private HostnameDetail getHostnameDetail(String host, String data) {
        if(TextUtils.isEmpty(host) || TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(data);
            if(json.has("hosts")) {
                Object tempHosts = json.get("hosts");
                if (tempHosts instanceof JSONArray) {
                    JSONArray jsonHosts = (JSONArray) tempHosts;
                    for (int i = 0; i < jsonHosts.length(); i++) {
                        JSONObject jsonHost = jsonHosts.getJSONObject(i);

                        String strHost = jsonHost.getString("host");
                        if (host.equalsIgnoreCase(strHost)) {
                            List<String> addresses = new ArrayList<>();
                            JSONArray iplist = jsonHost.getJSONArray("iplist");
                            for (int j = 0; j < iplist.length(); j++) {
                                addresses.add(iplist.getString(j));
                            }
                            // An empty iplist returns null at once rather than searching later
                            // entries.
                            if (addresses.size() <= 0) {
                                return null;
                            }

                            // Without checkopt both values stay empty, which makes getAddressRTT
                            // accept every address without making a request.
                            String checkUrl = "";
                            String checkValue = "";

                            if(jsonHost.has("checkopt")) {
                                JSONObject checkopt = jsonHost.getJSONObject("checkopt");

                                if (checkopt.has("check_url")) {
                                    checkUrl = checkopt.getString("check_url");
                                }
                                if (checkopt.has("check_val")) {
                                    checkValue = checkopt.getString("check_val");
                                }
                            }

                            return new HostnameDetail(strHost, addresses, checkUrl, checkValue);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Probes every address on a three-thread pool and blocks until one probe succeeds or all have
     * finished. Small arrays hold the shared results so the anonymous tasks can update them;
     * updateLock orders the fastest-time updates and obj carries the wake-up. Probes still
     * unfinished keep running after this returns and may still replace the cached address with a
     * faster one.
     */
    public String getAvailableAddress(HostnameDetail detail) {
        final List<String> addresses = detail.getAddresses();
        if(addresses == null || addresses.size() == 0) {
            return null;
        }

        final Object updateLock = new Object();
        final long[] fasterTime = {-1L};
        final String[] fasterAddress = {null};
        final int[] finishedCount = {0};
        final Object obj = new Object();

        // The caller holds obj while submitting, so no task can count itself finished or notify
        // before the caller is waiting in obj.wait.
        synchronized (obj) {
            try {
                final String host = detail.getHostname();
                final String checkUrl = detail.getCheckUrl();
                final String checkValue = detail.getCheckValue();
                ExecutorService mSortExecutor = Executors.newFixedThreadPool(3);
                for (int i = 0; i < addresses.size(); i++) {
                    final String address = addresses.get(i);

                    mSortExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            long rtt = getAddressRTT(host, address, checkUrl, checkValue);
                            if (rtt > 0) {
                                boolean faster = false;
                                synchronized (updateLock) {
                                    if (fasterTime[0] < 0) {
                                        faster = true;
                                    } else if (rtt < fasterTime[0]) {
                                        faster = true;
                                    }

                                    // A result replaces the host's cache entry only if it beats
                                    // the best so far: A at 80 ms, then B at 50 ms, then C at 90
                                    // ms leaves B cached. When checks are skipped every rtt is 1,
                                    // so the first task to finish wins and later ones never
                                    // replace it.
                                    if (faster) {
                                        fasterTime[0] = rtt;
                                        fasterAddress[0] = address;
                                        CacheAddress.clear(host);
                                        CacheAddress.addAddress(host, Collections.singletonList(address));
                                    }
                                }
                            }
                            synchronized (obj) {
                                finishedCount[0]++;
                                // wake the caller on the first usable address, or once every address failed
                                if (rtt > 0 || finishedCount[0] == addresses.size()) {
                                    obj.notify();
                                }
                            }
                        }
                    });
                }
                // shutdown only stops new submissions; queued probes still run.
                mSortExecutor.shutdown();

                // The loop rechecks both conditions, so a spurious wake-up does not end the wait;
                // an interrupt does end it and returns whatever address was found so far, possibly
                // null.
                while (fasterAddress[0] == null && finishedCount[0] < addresses.size()) {
                    obj.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return fasterAddress[0];
    }

    /**
     * Returns a latency in milliseconds for a usable address, -1 for an unusable one, and 1 when
     * no check is configured. The time runs from opening the connection until the whole body has
     * been read.
     */
    private long getAddressRTT(String host, String address, String checkUrl, String checkValue) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(address)) {
            return -1;
        }

        if(TextUtils.isEmpty(checkUrl) || TextUtils.isEmpty(checkValue)){
            return 1;
        }

        HALog.i(TAG, String.format("begin check address available %s, %s, %s, %s", host, address, checkUrl, checkValue));
        // the check url carries a placeholder for the address under test
        String url = checkUrl.replaceFirst("@IP@", address);

        HttpURLConnection http = null;
        InputStream stream = null;
        try {
            long startTime = System.currentTimeMillis();
            http = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read are each capped at 2000 ms, which bounds how long one probe can
            // hold a pool thread.
            http.setConnectTimeout(2000);
            http.setReadTimeout(2000);
            http.setRequestMethod("GET");
            http.setDoInput(true);
            if (!TextUtils.isEmpty(address)) {
                // The URL names an address, so the Host header and, for HTTPS, the hostname
                // verifier and socket factory are given the real host name.
                http.setRequestProperty("Host", host);
                if (http instanceof HttpsURLConnection) {
                    HttpsURLConnection https = (HttpsURLConnection) http;
                    https.setHostnameVerifier(new MyHostnameVerifier(host));
                    https.setSSLSocketFactory(new MySSLSocketFactory(host));
                }
            }

            int responseCode = http.getResponseCode();
            if(responseCode != HttpURLConnection.HTTP_OK) {
                return -1;
            }

            StringBuilder buffer = new StringBuilder();
            stream = http.getInputStream();
            Reader reader = new InputStreamReader(stream);
            char[] bytes = new char[1024];
            int len;
            while ((len = reader.read(bytes)) != -1) {
                buffer.append(bytes, 0, len);
            }

            String message = buffer.toString();
            long rtt = System.currentTimeMillis() - startTime;

            HALog.i(TAG, "got return message " + message);

            try {
                // check_val is a regular expression that must be found somewhere in the body; it
                // does not have to match the whole body.
                Pattern p = Pattern.compile(checkValue);
                Matcher m = p.matcher(message);
                boolean result = m.find();

                if(!result) {
                    return -1;
                }
            }catch (Exception e){
                HALog.i(TAG, "check address regex with exception, " + e.getMessage());
            }

            HALog.i(TAG, "got available address " + host + ", " + address);
            return rtt;
        } catch (IOException e) {
            HALog.w(TAG, "check address with exception: " + e.getMessage());
            return -1;
        }finally {
            // Closes the stream and disconnects on every path, including the early -1 returns.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (http != null) {
                http.disconnect();
            }
        }
    }

    /**
     * Pairs a server's host:port with its last query time in milliseconds, which is 0 until tried
     * and 9999999999 after a failure.
     */
    private static class DnsServer {
        private String server;
        private long time;

        public DnsServer(String server) {
            this.server = server;
            this.time = 0;
        }

        public String getServer() {
            return server;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Holds the parsed reply entry for one host; checkUrl and checkValue are empty strings when
     * the reply gave no check options.
     */
    private static class HostnameDetail {
        private String hostname;
        private List<String> addresses;
        private String checkUrl;
        private String checkValue;

        public HostnameDetail(String hostname, List<String> addresses, String checkUrl, String checkValue) {
            this.hostname = hostname;
            this.addresses = addresses;
            this.checkUrl = checkUrl;
            this.checkValue = checkValue;
        }

        public String getHostname() {
            return hostname;
        }

        public List<String> getAddresses() {
            return addresses;
        }

        public String getCheckUrl() {
            return checkUrl;
        }

        public String getCheckValue() {
            return checkValue;
        }
    }
}
