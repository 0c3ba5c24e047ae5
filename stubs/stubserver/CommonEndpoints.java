/*
 * Stand-in for the app's server (see README.md): the shared settings and lists.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();

        // 通用设置 (Entity_CommonSetting); links point into this server.
        server.register("api/getCommonSetting", call -> {
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("servicePhone", state.servicePhone);
            setting.put("serviceShare", server.baseUrl() + "mp/download.html");
            setting.put("serviceAndroidUrl", server.baseUrl() + "download/lawyer.apk");
            setting.put("clientAndroidUrl", server.baseUrl() + "download/client.apk");
            return setting;
        });

        // 案件分类 (List<Entity_CaseClassify>)
        server.register("api/getCaseCate", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Category category : state.caseCategories) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", category.id);
                item.put("name", category.name);
                list.add(item);
            }
            return list;
        });
    }
}
