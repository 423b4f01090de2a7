/*
 * Constant metric keys for the Buy module: rpc request and response statistics, a trace for failed
 * purchases, and integer codes for purchase steps.
 */
package com.lorlanex.android.platform.metrics;

import com.edu24ol.metrics.event.ValueObj;

public interface BuyEvent {
    /**
     * The module name to give MetricsReport.setModule, so these keys are posted under "Buy".
     */
    String MODULE_TYPE = "Buy";

    interface Statistics {
        interface rpc {
            interface request {
                /**
                 * The rpc key strings are identical in every event interface, so only the module
                 * name separates one module's counts from another's.
                 */
                ValueObj count_sum = new ValueObj(1, "rpc.request.count_sum");
                //请求包大小
                ValueObj packet_size = new ValueObj(1, "rpc.request.packet_size");

            }

            interface response {
                /**
                 * resp_code_sum and err_type_sum end in a {1} placeholder rather than a fixed
                 * name.
                 */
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
        interface buy_fail {
            //购买步骤
            ValueObj step = new ValueObj(1, "buy_fail.step");
            //错误类型
            ValueObj message = new ValueObj(2, "buy_fail.message");
        }
    }

    interface Types {
        /**
         * Codes 1 to 3 in purchase order: add to cart, create order, pay. They are plain ints, so
         * nothing checks them.
         */
        interface BuyStep {
            //加入购物车
            int AddToCart = 1;
            //创建订单
            int CreateOrder = 2;
            //支付
            int Pay = 3;
        }
    }
}
