// Stand-in for the vivo union SDK (not vivo's): receives the orders paid but not reported complete.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
