/*
 * Stand-in for the app's server (see README.md): lawyers. They are read from
 * stubs/stubserver/lawyers.json (their case categories by id into State.caseCategories, city,
 * heat, recommendation, comments and personal-area posts); ids 1..N. Lists are filtered, sorted,
 * searched and paged here; collections and praises are kept per user.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LawyerEndpoints {

    /** One lawyer as lawyers.json holds it; images are paths under the server's base URL. */
    public static class Lawyer {
        public int lawyerId;
        public String realName;
        public String headimgurl;
        /** 1 man, 2 woman. */
        public int sex;
        /** The area_code of the app's city list (assets/pro_city.json, second level). */
        public String cityId;
        public String city;
        public String office;
        public int heat;
        public int isRecommend;
        public int isOnLine;
        public int isOpenPhone;
        public int approveStatus;
        public String licenseNum;
        public String describe;
        /** Ids of State.caseCategories. */
        public List<Integer> caseCate = new ArrayList<>();
        /** Newest first. */
        public List<Comment> comments = new ArrayList<>();
        /** Personal-area posts, newest first. */
        public List<Post> posts = new ArrayList<>();
    }

    /** A comment on a lawyer; commentId is given at load, unique over all lawyers. */
    public static class Comment {
        public int commentId;
        public String name;
        public String headimgurl;
        public String comment;
        public String createdAt;
        /** Praises beside those of users here (praisedBy). */
        public int praise;
        final transient Set<Integer> praisedBy = new HashSet<>();
    }

    public static class Post {
        public String content;
        public String createdAt;
        public List<String> images = new ArrayList<>();
    }

    private LawyerEndpoints() {
    }

    static void register(final StubServer server) {
        final State state = server.state();
        state.lawyers.addAll(load());
        int lastId = 0;
        // The pictures the lawyers name are plain colours: one for the heads, one for the posts.
        byte[] head = ConsultEndpoints.picture(0x8A6D3B);
        byte[] picture = ConsultEndpoints.picture(0x5B8DB8);
        for (Lawyer lawyer : state.lawyers) {
            for (Comment comment : lawyer.comments) {
                comment.commentId = ++lastId;
            }
            server.registerImage(lawyer.headimgurl, head);
            for (Post post : lawyer.posts) {
                for (String image : post.images) {
                    server.registerImage(image, picture);
                }
            }
        }
        // Each user's collected lawyer ids in the order they were collected, newest last.
        final Map<Integer, List<Integer>> collections = new HashMap<>();

        // 律师列表: page, pageSize, caseCate (0 all), cityId (none or "0" all), sortType
        // (1 平台推荐: recommended first, then by heat; 2 人气值: by heat), search (name, office,
        // city or case category).
        server.register("api/client/lawyer/list", call -> {
            int caseCate = call.field("caseCate") == null ? 0 : call.requiredInt("caseCate");
            String cityId = call.field("cityId");
            String search = call.field("search") == null ? "" : call.field("search").trim();
            final int sortType = call.field("sortType") == null ? 1 : call.requiredInt("sortType");
            List<Lawyer> found = new ArrayList<>();
            for (Lawyer lawyer : state.lawyers) {
                if ((caseCate == 0 || lawyer.caseCate.contains(caseCate))
                        && (cityId == null || cityId.isEmpty() || cityId.equals("0") || cityId.equals(lawyer.cityId))
                        && (search.isEmpty() || matches(state, lawyer, search))) {
                    found.add(lawyer);
                }
            }
            Collections.sort(found, new Comparator<Lawyer>() {
                @Override
                public int compare(Lawyer a, Lawyer b) {
                    if (sortType != 2 && a.isRecommend != b.isRecommend) {
                        return b.isRecommend - a.isRecommend;
                    }
                    return b.heat != a.heat ? b.heat - a.heat : a.lawyerId - b.lawyerId;
                }
            });
            List<Map<String, Object>> list = new ArrayList<>();
            for (Lawyer lawyer : page(call, found)) {
                list.add(row(server, state, lawyer));
            }
            return list;
        });

        // 律师详情: lawyerId, page, pageSize (of its comments), api_token when logged in
        // (isCollect and isPraise are the user's).
        server.register("api/client/lawyer/detail", call -> {
            Lawyer lawyer = lawyer(state, call);
            State.User user = optionalUser(state, call);
            Map<String, Object> detail = row(server, state, lawyer);
            detail.put("approveStatus", lawyer.approveStatus);
            detail.put("licenseNum", lawyer.licenseNum);
            detail.put("describe", lawyer.describe);
            detail.put("isCollect", user != null && collected(collections, user).contains(lawyer.lawyerId) ? "1" : "0");
            detail.put("commentCount", lawyer.comments.size());
            detail.put("comment", comments(server, page(call, lawyer.comments), user));
            return detail;
        });

        // 律师所有评论: api_token (may be empty), lawyerId, page, pageSize
        server.register("api/client/lawyer/allComment", call -> {
            Lawyer lawyer = lawyer(state, call);
            return comments(server, page(call, lawyer.comments), optionalUser(state, call));
        });

        // 顶律师的点评: api_token, commentId; once per user.
        server.register("api/client/lawyer/praise", call -> {
            State.User user = call.user();
            int commentId = call.requiredInt("commentId");
            for (Lawyer lawyer : state.lawyers) {
                for (Comment comment : lawyer.comments) {
                    if (comment.commentId == commentId) {
                        if (!comment.praisedBy.add(user.id)) {
                            throw new ApiError(ApiError.BAD_REQUEST, "您已经点过赞了");
                        }
                        Map<String, Object> praise = new LinkedHashMap<>();
                        praise.put("praise", comment.praise + comment.praisedBy.size());
                        return praise;
                    }
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST, "评论不存在");
        });

        // 个人园地: lawyerId, page, pageSize
        server.register("api/client/lawyer/fieldList", call -> {
            Lawyer lawyer = lawyer(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : page(call, lawyer.posts)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("lawyerId", lawyer.lawyerId);
                item.put("realName", lawyer.realName);
                item.put("headimgurl", server.baseUrl() + lawyer.headimgurl);
                item.put("createdAt", post.createdAt);
                item.put("content", post.content);
                List<String> images = new ArrayList<>();
                for (String image : post.images) {
                    images.add(server.baseUrl() + image);
                }
                item.put("images", images);
                list.add(item);
            }
            return list;
        });

        // 切换收藏状态: api_token, lawyerId; answers the state after the toggle.
        server.register("api/client/user/collect", call -> {
            State.User user = call.user();
            Lawyer lawyer = lawyer(state, call);
            List<Integer> collected = collected(collections, user);
            if (!collected.remove(Integer.valueOf(lawyer.lawyerId))) {
                collected.add(lawyer.lawyerId);
            }
            return isCollect(collected.contains(lawyer.lawyerId));
        });

        // 收藏状态: api_token, lawyerId
        server.register("api/client/user/collectStatus", call -> {
            State.User user = call.user();
            return isCollect(collected(collections, user).contains(lawyer(state, call).lawyerId));
        });

        // 收藏列表: api_token, page, pageSize; newest collection first.
        server.register("api/client/user/collectList", call -> {
            State.User user = call.user();
            List<Lawyer> collected = new ArrayList<>();
            List<Integer> ids = collected(collections, user);
            for (int i = ids.size() - 1; i >= 0; i--) {
                collected.add(state.lawyer(ids.get(i)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Lawyer lawyer : page(call, collected)) {
                list.add(row(server, state, lawyer));
            }
            return list;
        });
    }

    /** The lawyers of lawyers.json: a class-path resource, else the file under stubs/ from the project's root. */
    private static List<Lawyer> load() {
        try (InputStream resource = LawyerEndpoints.class.getResourceAsStream("lawyers.json");
             InputStream in = resource != null ? resource : new FileInputStream("stubs/stubserver/lawyers.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Lawyer>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in can't read lawyers.json", e);
        }
    }

    private static boolean matches(State state, Lawyer lawyer, String search) {
        if (lawyer.realName.contains(search) || lawyer.office.contains(search) || lawyer.city.contains(search)) {
            return true;
        }
        for (State.Category category : state.caseCategories) {
            if (lawyer.caseCate.contains(category.id) && category.name.contains(search)) {
                return true;
            }
        }
        return false;
    }

    private static List<Integer> collected(Map<Integer, List<Integer>> collections, State.User user) {
        List<Integer> ids = collections.get(user.id);
        if (ids == null) {
            ids = new ArrayList<>();
            collections.put(user.id, ids);
        }
        return ids;
    }

    private static Lawyer lawyer(State state, Call call) {
        Lawyer lawyer = state.lawyer(call.requiredInt("lawyerId"));
        if (lawyer == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "律师不存在");
        }
        return lawyer;
    }

    /** The user of a known api_token, or null when the request is anonymous. */
    private static State.User optionalUser(State state, Call call) {
        String token = call.field("api_token");
        return token == null || token.isEmpty() ? null : state.userByToken(token);
    }

    /** Page page (from 1) of pageSize items. */
    private static <T> List<T> page(Call call, List<T> items) {
        int page = call.requiredInt("page");
        int pageSize = call.requiredInt("pageSize");
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "page 和 pageSize 须大于 0");
        }
        int from = Math.min((page - 1) * pageSize, items.size());
        return items.subList(from, Math.min(from + pageSize, items.size()));
    }

    /** A lawyer as the list answers it (Entity_Lawyer). */
    private static Map<String, Object> row(StubServer server, State state, Lawyer lawyer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lawyerId", lawyer.lawyerId);
        row.put("realName", lawyer.realName);
        row.put("headimgurl", server.baseUrl() + lawyer.headimgurl);
        row.put("sex", lawyer.sex);
        row.put("city", lawyer.city);
        row.put("office", lawyer.office);
        row.put("heat", lawyer.heat);
        row.put("isRecommend", lawyer.isRecommend);
        row.put("isOnLine", lawyer.isOnLine);
        row.put("isOpenPhone", lawyer.isOpenPhone);
        List<Map<String, Object>> cates = new ArrayList<>();
        for (State.Category category : state.caseCategories) {
            if (lawyer.caseCate.contains(category.id)) {
                Map<String, Object> cate = new LinkedHashMap<>();
                cate.put("name", category.name);
                cates.add(cate);
            }
        }
        row.put("caseCate", cates);
        return row;
    }

    /** Comments as CommentBean; isPraise is the user's (0 without one). */
    private static List<Map<String, Object>> comments(StubServer server, List<Comment> page, State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("commentId", comment.commentId);
            item.put("name", comment.name);
            item.put("headimgurl", comment.headimgurl == null ? "" : server.baseUrl() + comment.headimgurl);
            item.put("createdAt", comment.createdAt);
            item.put("comment", comment.comment);
            item.put("praise", comment.praise + comment.praisedBy.size());
            item.put("isPraise", user != null && comment.praisedBy.contains(user.id) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> isCollect(boolean collected) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isCollect", collected ? 1 : 0);
        return answer;
    }
}
