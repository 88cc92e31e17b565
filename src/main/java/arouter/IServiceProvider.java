/*
 * A routed service that is looked up by its path and run with a parameter map.
 */
package arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface IServiceProvider extends IProvider {
    /**
     * 获取服务并执行接口
     */
    void execute(Map<String, Object> paramMap);
}
