/*
 * Constant metric keys for the Download module. It holds the shared rpc statistics keys and a
 * download_fail trace with error code, message, URL, and client and server IP.
 */
package com.lorlanex.android.platform.metrics;

import com.edu24ol.metrics.event.ValueObj;

public interface DownloadEvent {
    /**
     * Passed to MetricsReport.setModule so these keys are posted under "Download".
     */
    String MODULE_TYPE = "Download";

    interface Statistics {
        interface rpc {
            interface request {
                ValueObj count_sum = new ValueObj(1, "rpc.request.count_sum");
                //请求包大小
                ValueObj packet_size = new ValueObj(1, "rpc.request.packet_size");

            }

            /**
             * The two keys ending in {1} are templates holding a placeholder, not fixed names.
             */
            interface response {
                ValueObj count_sum = new ValueObj(1, "rpc.response.count_sum");
                //返回包大小
                ValueObj packet_size = new ValueObj(1, "rpc.response.packet_size");
                //返回耗时
                ValueObj elapsed = new ValueObj(1, "rpc.response.elapsed");
                //返回内容关键字
                ValueObj resp_code_sum = new ValueObj(1, "rpc.response.resp_code_sum.{1}");
                //错误码
                ValueObj err_type_sum = new ValueObj(1, "rpc.response.err_type_sum.{1}");
            }
        }

    }

    interface Status {

    }

    interface Trace {
        /**
         * There are five keys, each prefixed with "download_fail.". code is built with 1 as its
         * first constructor argument, and the other four with 2.
         */
        interface download_fail {
            //错误码
            ValueObj code = new ValueObj(1, "download_fail.code");
            //错误信息
            ValueObj message = new ValueObj(2, "download_fail.message");
            //Urls
            ValueObj url = new ValueObj(2, "download_fail.url");
            //客户端IP
            ValueObj cip = new ValueObj(2, "download_fail.cip");
            //服务端IP
            ValueObj sip = new ValueObj(2, "download_fail.sip");
        }
    }
}
