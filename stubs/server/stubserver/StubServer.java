/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server (JDK HttpServer +
 * fastjson) serving the app's api/v1 endpoints with the envelope {"code":0,"message":..,"data":..}.
 * Its state is in memory, seeded from data.json beside it. It listens on 127.0.0.1 on a free port.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    /** The system property that the app's UrlConfig reads its base address from. */
    public static final String BASE_PROPERTY = "nortetix.api.base";
    /** The files it serves under /static/. */
    private static final File STATIC = new File("stubs/server/static");

    /** An endpoint: answers the call with the reply's data, or throws Failure. */
    interface Route {
        Object handle(Call call) throws Failure;
    }

    /** A reply with a code other than 0. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form, names trimmed) and token. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        String token;
        /** The file of a multipart upload. */
        byte[] file;

        String param(String name) {
            return params.get(name);
        }

        /** The parameter, which must be given and not blank. */
        String required(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure(1, "缺少参数 " + name);
            }
            return value;
        }
    }

    private final HttpServer http;
    /** The server's state, seeded from data.json. */
    final JSONObject data;
    private final Map<String, Route> routes = new HashMap<>();
    /** Issued tokens: token to account id. */
    private final Map<String, Long> tokens = new HashMap<>();
    /** SMS codes sent: "mobile/type" to code. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles whose password-reset code was checked. */
    private final Map<String, Boolean> resetVerified = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Uploaded files by name, served under /uploads/. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Paths whose next call fails, with the message to give. */
    private final Map<String, String> failures = new HashMap<>();

    public StubServer() throws IOException {
        this(new File("stubs/server/data.json"));
    }

    public StubServer(File seed) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        routes.put("api/v1/configs", this::configs);
        routes.put("api/v1/meta/sms", this::sendSms);
        routes.put("api/v1/account/login_sms", this::loginBySms);
        routes.put("api/v1/account/login", this::loginByPassword);
        routes.put("api/v1/account/cloud", this::cloud);
        routes.put("api/v1/upload/devise", this::uploadDevice);
        routes.put("api/v1/account/perfect", this::perfect);
        routes.put("api/v1/password/modify_validator", this::verifyResetCode);
        routes.put("api/v1/password/modify", this::modifyPassword);
        routes.put("api/v1/media/albums", this::albums);
        routes.put("api/v1/banner/list", this::banners);
        routes.put("api/v1/medias", this::medias);
        routes.put("api/v1/online/underlying/course_criteria", call -> data.getJSONObject("criteria"));
        routes.put("api/v1/online/course/list", this::onlineCourses);
        routes.put("api/v1/account/info", this::accountInfo);
        routes.put("api/v1/basic_param/grade", call -> data.getJSONArray("grades"));
        routes.put("api/v1/account/perfect_region", this::perfectRegion);
        routes.put("api/v1/account/perfect_grade", this::perfectGrade);
        routes.put("api/v1/feedback/create", this::createFeedback);
        routes.put("api/v1/feedback/list", this::feedbacks);
        routes.put("api/v1/avatar/binary", this::uploadAvatar);
        routes.put("api/v1/orders", this::orders);
        routes.put("api/v1/order/detail", this::orderDetail);
        routes.put("api/v1/payment/order", this::weChatPayment);
        routes.put("api/v1/payment/ali_order", this::aliPayment);
        routes.put("api/v1/student/courses", this::myCourses);
        routes.put("api/v1/student/classes", this::classes);
        routes.put("api/v1/class/students", call -> classStudents(call, false));
        routes.put("api/v1/class/edu_students", call -> classStudents(call, true));
        routes.put("api/v1/moments/kid", call -> moments(call, "kid"));
        routes.put("api/v1/moments/center", call -> moments(call, "center"));
        routes.put("api/v1/students/grow_plan", call -> moments(call, "grow"));
        routes.put("api/v1/moments/increase_likes", call -> like(call, true));
        routes.put("api/v1/moments/decrease_likes", call -> like(call, false));
        routes.put("api/v1/recipes", this::recipes);
        routes.put("api/v1/timetables/kid", call -> timetable(call, "timetables_kid", true));
        routes.put("api/v1/timetables/center", call -> timetable(call, "timetables_center", false));
        routes.put("api/v1/media/detail", this::mediaDetail);
        routes.put("api/v1/media/contents", this::mediaContents);
        routes.put("api/v1/media/play_count", this::playCount);
        routes.put("api/v1/articles", this::articles);
    }

    /** Starts the server and points the app's setting at it. */
    public StubServer start() {
        http.start();
        System.setProperty(BASE_PROPERTY, baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The server's state, for a test to read or change. */
    public JSONObject data() {
        return data;
    }

    private Object configs(Call call) {
        JSONObject config = data.getJSONObject("config");
        JSONObject reply = new JSONObject();
        JSONObject status = new JSONObject();
        status.put("status", config.getIntValue("status"));
        reply.put("configs", new Object[]{status});
        JSONObject version = new JSONObject();
        version.put("version_name", config.getString("version_name"));
        reply.put("version", version);
        return reply;
    }

    /** Makes the next call of the path (e.g. "api/v1/articles") fail with the message, as a busy server would. */
    public synchronized void failNext(String path, String message) {
        failures.put(path, message);
    }

    /** The last SMS code sent to the mobile for the type (1 login, 3 password reset), or null. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /** The row of the list (in data.json's state) whose field has the value, or null. */
    public JSONObject find(String list, String field, Object value) {
        for (Object item : data.getJSONArray(list)) {
            JSONObject row = (JSONObject) item;
            if (String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The account that the call's token was issued to. */
    private JSONObject account(Call call) throws Failure {
        Long id = call.token == null ? null : tokens.get(call.token);
        if (id == null) {
            throw new Failure(401, "请先登录");
        }
        return find("accounts", "account_id", id);
    }

    private JSONObject student(JSONObject account) {
        return find("students", "account_id", account.getLongValue("account_id"));
    }

    private static String mobile(Call call) throws Failure {
        String mobile = call.required("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Failure(1, "手机号格式不正确");
        }
        return mobile;
    }

    private Object sendSms(Call call) throws Failure {
        String mobile = mobile(call);
        String type = call.required("type");
        JSONObject reply = new JSONObject();
        if ("3".equals(type)) {
            JSONObject account = find("accounts", "mobile", mobile);
            if (account == null) {
                throw new Failure(1, "手机号未注册");
            }
            reply.put("account_id", account.getString("account_id"));
            reply.put("account_name", account.getString("account_name"));
            reply.put("mobile", mobile);
        } else if (!"1".equals(type)) {
            throw new Failure(1, "验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        System.out.println("[stub server] SMS to " + mobile + " (type " + type + "): " + code);
        return reply;
    }

    /** Takes the code sent to the mobile for the type when it matches, or fails and keeps it. */
    private void checkSms(String mobile, String type, String code) throws Failure {
        if (code == null || !smsCodes.remove(mobile + "/" + type, code)) {
            throw new Failure(1, "验证码错误");
        }
    }

    private Object loginBySms(Call call) throws Failure {
        String mobile = mobile(call);
        checkSms(mobile, "1", call.required("code"));
        JSONObject account = find("accounts", "mobile", mobile);
        if (account == null) {
            long id = nextId("accounts", "account_id");
            account = new JSONObject();
            account.put("account_id", id);
            account.put("mobile", mobile);
            account.put("account_name", mobile);
            account.put("avatar", "");
            account.put("sex", 0);
            account.put("register", "1");
            data.getJSONArray("accounts").add(account);
            JSONObject student = new JSONObject();
            student.put("student_id", nextId("students", "student_id"));
            student.put("account_id", id);
            student.put("student_name", "");
            student.put("avatar", "");
            data.getJSONArray("students").add(student);
        }
        return session(account);
    }

    private Object loginByPassword(Call call) throws Failure {
        JSONObject account = find("accounts", "mobile", call.required("mobile"));
        if (account == null || account.getString("password") == null
                || !account.getString("password").equals(call.param("password"))) {
            throw new Failure(1, "账号或密码错误");
        }
        return session(account);
    }

    private long nextId(String list, String field) {
        long max = 0;
        for (Object item : data.getJSONArray(list)) {
            max = Math.max(max, ((JSONObject) item).getLongValue(field));
        }
        return max + 1;
    }

    /** Issues a token and gives the login reply. */
    private Object session(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.getLong("account_id"));
        JSONObject student = student(account);
        JSONObject user = new JSONObject();
        user.put("account_id", account.getLongValue("account_id"));
        user.put("access_token", token);
        user.put("student_id", student.getLongValue("student_id"));
        user.put("student_name", student.getString("student_name"));
        user.put("account_name", account.getString("account_name"));
        user.put("mobile", account.getString("mobile"));
        user.put("avatar", account.getString("avatar"));
        user.put("sex", account.getIntValue("sex"));
        user.put("register", account.getString("register"));
        return user;
    }

    private Object cloud(Call call) throws Failure {
        JSONObject account = account(call);
        JSONObject cloud = new JSONObject();
        cloud.put("acc_id", "acc" + account.getLongValue("account_id"));
        cloud.put("acc_token", UUID.randomUUID().toString().replace("-", ""));
        cloud.put("account_id", account.getLongValue("account_id"));
        return cloud;
    }

    private Object uploadDevice(Call call) throws Failure {
        JSONObject account = account(call);
        JSONObject device = new JSONObject();
        device.put("device_id", call.param("device_id"));
        device.put("device_type", call.param("device_type"));
        device.put("registration_id", call.required("registration_id"));
        JSONArray devices = account.getJSONArray("devices");
        if (devices == null) {
            devices = new JSONArray();
            account.put("devices", devices);
        }
        devices.add(device);
        return new JSONObject();
    }

    private Object perfect(Call call) throws Failure {
        JSONObject account = account(call);
        String sex = call.required("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new Failure(1, "性别错误");
        }
        for (String field : new String[]{"province_id", "city_id", "area_id"}) {
            account.put(field, Long.parseLong(call.required(field)));
        }
        account.put("customer_name", call.required("customer_name"));
        account.put("birthday", call.required("birthday"));
        account.put("sex", Integer.parseInt(sex));
        account.put("register", "0");
        student(account).put("student_name", call.required("customer_name"));
        return new JSONObject();
    }

    private Object verifyResetCode(Call call) throws Failure {
        String mobile = mobile(call);
        checkSms(mobile, "3", call.required("code"));
        resetVerified.put(mobile, true);
        return new JSONObject();
    }

    private Object modifyPassword(Call call) throws Failure {
        JSONObject account = find("accounts", "account_id", call.required("account_id"));
        if (account == null || !resetVerified.containsKey(account.getString("mobile"))) {
            throw new Failure(1, "请先验证手机号");
        }
        String password = call.required("password");
        if (!password.equals(call.param("re_password"))) {
            throw new Failure(1, "两次输入的密码不一致");
        }
        account.put("password", password);
        resetVerified.remove(account.getString("mobile"));
        return new JSONObject();
    }

    /** The rows of the list, filtered, as one page: params page (from 1) and limit. */
    private static JSONArray page(Call call, List<JSONObject> rows) throws Failure {
        int limit = Integer.parseInt(call.required("limit"));
        int from = Math.max(0, (Integer.parseInt(call.required("page")) - 1) * limit);
        return new JSONArray(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()))));
    }

    /** The row with its file fields (paths on this server) made whole addresses. */
    private JSONObject withUrls(JSONObject row, String... fields) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(row));
        for (String field : fields) {
            if (copy.getString(field) != null && !copy.getString(field).startsWith("http")) {
                copy.put(field, baseUrl() + copy.getString(field));
            }
        }
        return copy;
    }

    /** The classes of the logged-in account's student. */
    private List<JSONObject> classesOf(JSONObject account) {
        long student = student(account).getLongValue("student_id");
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("classes")) {
            JSONObject row = (JSONObject) item;
            if (row.getJSONArray("student_ids").contains((int) student)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Object classes(Call call) throws Failure {
        JSONArray kid = new JSONArray();
        JSONArray edu = new JSONArray();
        for (JSONObject row : classesOf(account(call))) {
            JSONObject course = new JSONObject();
            course.put("class_id", row.getLongValue("class_id"));
            course.put("class_name", row.getString("class_name"));
            course.put("course_type_id", row.getIntValue("course_type_id"));
            course.put("student_quantity", row.getJSONArray("student_ids").size());
            (row.getIntValue("course_type_id") == 0 ? kid : edu).add(course);
        }
        JSONObject reply = new JSONObject();
        reply.put("kid", kid);
        reply.put("edu", edu);
        return reply;
    }

    /** The students of a kindergarten (or, for edu, learning-centre) class, with their IM accounts. */
    private Object classStudents(Call call, boolean edu) throws Failure {
        account(call);
        JSONObject row = find("classes", "class_id", call.required("class_id"));
        if (row == null || (row.getIntValue("course_type_id") > 0) != edu) {
            throw new Failure(1, "班级不存在");
        }
        JSONArray students = new JSONArray();
        for (Object id : row.getJSONArray("student_ids")) {
            JSONObject student = find("students", "student_id", id);
            JSONObject contact = new JSONObject();
            contact.put("student_id", String.valueOf(id));
            contact.put("student_name", student.getString("student_name"));
            contact.put("avatar", student.getString("avatar"));
            contact.put("acc_id", student.getString("acc_id"));
            students.add(contact);
        }
        return students;
    }

    /**
     * A feed's moments ("kid": the student's kindergarten classes; "center" and "grow": the class
     * class_id), for the whole class or this student, newest first, one page, with is_likes.
     */
    private Object moments(Call call, String feed) throws Failure {
        JSONObject account = account(call);
        long student = student(account).getLongValue("student_id");
        List<Long> classIds = new ArrayList<>();
        if ("kid".equals(feed)) {
            for (JSONObject row : classesOf(account)) {
                if (row.getIntValue("course_type_id") == 0) {
                    classIds.add(row.getLong("class_id"));
                }
            }
        } else {
            classIds.add(Long.parseLong(call.required("class_id")));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("moments")) {
            JSONObject moment = (JSONObject) item;
            if (feed.equals(moment.getString("feed")) && classIds.contains(moment.getLong("class_id"))
                    && (moment.get("student_id") == null || moment.getLongValue("student_id") == student)) {
                JSONObject row = withUrls(moment, "teacher_avatar");
                JSONArray photos = new JSONArray();
                for (Object photo : moment.getJSONArray("photo")) {
                    photos.add(withUrls((JSONObject) photo, "photo_url"));
                }
                row.put("photo", photos);
                row.put("is_likes", moment.getJSONArray("liked_by").contains(account.getIntValue("account_id")) ? 1 : 0);
                row.remove("liked_by");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
        JSONObject reply = new JSONObject();
        reply.put("list", page(call, rows));
        return reply;
    }

    /** Likes or unlikes the moment for the account; doing it twice changes nothing more. */
    private Object like(Call call, boolean like) throws Failure {
        JSONObject account = account(call);
        JSONObject moment = find("moments", "class_moment_id", call.required("moment_id"));
        if (moment == null) {
            throw new Failure(1, "动态不存在");
        }
        JSONArray likedBy = moment.getJSONArray("liked_by");
        Integer id = account.getIntValue("account_id");
        if (like && !likedBy.contains(id)) {
            likedBy.add(id);
            moment.put("likes", moment.getIntValue("likes") + 1);
        } else if (!like && likedBy.remove(id)) {
            moment.put("likes", moment.getIntValue("likes") - 1);
        }
        return new JSONObject();
    }

    /** Each day from start_day to end_day (yyyy-MM-dd), with its ISO weekday (1 = Monday). */
    private static Map<String, String> days(Call call) throws Failure {
        Map<String, String> days = new LinkedHashMap<>();
        LocalDate day = LocalDate.parse(call.required("start_day"));
        LocalDate end = LocalDate.parse(call.required("end_day"));
        for (; !day.isAfter(end) && days.size() < 62; day = day.plusDays(1)) {
            days.put(day.toString(), String.valueOf(day.getDayOfWeek().getValue()));
        }
        return days;
    }

    /** The week's recipes: each day that has meals, by its weekday. */
    private Object recipes(Call call) throws Failure {
        JSONObject reply = new JSONObject(true);
        for (Map.Entry<String, String> day : days(call).entrySet()) {
            JSONArray meals = data.getJSONObject("recipes").getJSONArray(day.getValue());
            if (meals != null) {
                JSONArray rows = new JSONArray();
                for (Object meal : meals) {
                    rows.add(withUrls((JSONObject) meal, "recipe_photos"));
                }
                reply.put(day.getKey(), rows);
            }
        }
        return reply;
    }

    /** The class's lessons for each day of the range that has any, by weekday, dated. */
    private Object timetable(Call call, String table, boolean kid) throws Failure {
        account(call);
        JSONObject byWeekday = data.getJSONObject(table).getJSONObject(call.required("class_id"));
        JSONObject reply = new JSONObject(true);
        for (Map.Entry<String, String> day : days(call).entrySet()) {
            JSONArray lessons = byWeekday == null ? null : byWeekday.getJSONArray(day.getValue());
            if (lessons != null) {
                JSONArray rows = new JSONArray();
                for (Object lesson : lessons) {
                    JSONObject row = withUrls((JSONObject) lesson, "teacher_avatar");
                    row.put("begin_day", day.getKey());
                    if (kid) {
                        row.put("end_time", day.getKey());
                    }
                    rows.add(row);
                }
                reply.put(day.getKey(), rows);
            }
        }
        return reply;
    }

    /** The family's region and the student's grade; [] where not set. */
    private Object accountInfo(Call call) throws Failure {
        JSONObject account = account(call);
        JSONObject student = student(account);
        if (!student.getString("student_id").equals(call.param("student_id"))) {
            throw new Failure(1, "学生不属于该账号");
        }
        JSONObject reply = new JSONObject();
        if (account.containsKey("province_id")) {
            JSONObject family = new JSONObject();
            for (String field : new String[]{"province_id", "city_id", "area_id"}) {
                family.put(field, account.getLongValue(field));
            }
            reply.put("family", family);
        } else {
            reply.put("family", new JSONArray());
        }
        if (student.containsKey("grade_id")) {
            JSONObject grade = new JSONObject();
            grade.put("grade_id", student.getIntValue("grade_id"));
            reply.put("student", grade);
        } else {
            reply.put("student", new JSONArray());
        }
        return reply;
    }

    private Object perfectRegion(Call call) throws Failure {
        JSONObject account = account(call);
        for (String field : new String[]{"province_id", "city_id", "area_id"}) {
            account.put(field, Long.parseLong(call.required(field)));
        }
        return new JSONObject();
    }

    private Object perfectGrade(Call call) throws Failure {
        JSONObject account = account(call);
        if (find("grades", "param_id", call.required("grade")) == null) {
            throw new Failure(1, "年级不存在");
        }
        student(account).put("grade_id", Integer.parseInt(call.required("grade")));
        return new JSONObject();
    }

    /** A feedback of type 0 to 4 with 11 to 250 characters. */
    private Object createFeedback(Call call) throws Failure {
        JSONObject account = account(call);
        int type = Integer.parseInt(call.required("type"));
        String content = call.required("content");
        if (type < 0 || type > 4 || content.length() < 11 || content.length() > 250) {
            throw new Failure(1, "反馈内容需11到250个字");
        }
        JSONObject feedback = new JSONObject(true);
        feedback.put("account_id", account.getLongValue("account_id"));
        feedback.put("type", type);
        feedback.put("content", content);
        feedback.put("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' ').substring(0, 16));
        feedback.put("replay", new JSONArray());
        data.getJSONArray("feedback").add(feedback);
        return new JSONObject();
    }

    /** The account's feedback, newest first. */
    private Object feedbacks(Call call) throws Failure {
        long account = account(call).getLongValue("account_id");
        JSONArray rows = new JSONArray();
        for (Object item : data.getJSONArray("feedback")) {
            if (((JSONObject) item).getLongValue("account_id") == account) {
                rows.add(0, item);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("list", rows);
        return reply;
    }

    /** Keeps the uploaded picture, serves it under uploads/ and makes it the account's avatar. */
    private Object uploadAvatar(Call call) throws Failure {
        JSONObject account = account(call);
        if (call.file == null || call.file.length == 0) {
            throw new Failure(1, "没有图片");
        }
        String name = "avatar-" + account.getLongValue("account_id") + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
        uploads.put(name, call.file);
        account.put("avatar", baseUrl() + "uploads/" + name);
        JSONObject reply = new JSONObject();
        reply.put("url", account.getString("avatar"));
        return reply;
    }

    /** The online courses that match every filter not "0", one page. */
    private Object onlineCourses(Call call) throws Failure {
        account(call);
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("online_courses")) {
            JSONObject course = (JSONObject) item;
            boolean match = true;
            for (String field : new String[]{"subject_id", "term_id", "class_time_id", "teacher_id", "tutor_id"}) {
                String wanted = call.param(field);
                match &= wanted == null || "0".equals(wanted) || wanted.equals(course.getString(field));
            }
            if (match) {
                rows.add(course);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("list", page(call, rows));
        reply.put("total", rows.size());
        return reply;
    }

    /** The logged-in student's orders with the status (2 unpaid, 3 paid, 4 refunded). */
    private Object orders(Call call) throws Failure {
        long student = student(account(call)).getLongValue("student_id");
        JSONArray rows = new JSONArray();
        for (Object item : data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) item;
            if (order.getLongValue("student_id") == student && order.getString("status").equals(call.required("type"))) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** The logged-in student's order, which must have the status when one is given. */
    private JSONObject order(Call call, Integer status) throws Failure {
        long student = student(account(call)).getLongValue("student_id");
        JSONObject order = find("orders", "fin_order_id", call.required("order_id"));
        if (order == null || order.getLongValue("student_id") != student
                || (status != null && order.getIntValue("status") != status)) {
            throw new Failure(1, status == null ? "订单不存在" : "订单不可支付");
        }
        return order;
    }

    private Object orderDetail(Call call) throws Failure {
        JSONObject reply = new JSONObject();
        reply.put("order_number", order(call, null).getString("order_number"));
        return reply;
    }

    /** A WeChat payment request for an unpaid order; it pays nothing here. */
    private Object weChatPayment(Call call) throws Failure {
        JSONObject order = order(call, 2);
        JSONObject info = new JSONObject(true);
        info.put("appid", System.getProperty("nortetix.wechat.appid", "YOUR_WECHAT_APP_ID"));
        info.put("mch_id", "1900000109");
        info.put("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
        info.put("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("local_sign", Integer.toHexString(info.toJSONString().hashCode()).toUpperCase());
        info.put("order_number", order.getString("order_number"));
        return info;
    }

    /** An Alipay order string for an unpaid order; it pays nothing here. */
    private Object aliPayment(Call call) throws Failure {
        JSONObject order = order(call, 2);
        return "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.getString("order_number")
                + "&total_amount=" + order.getString("price") + "&subject=" + order.getString("item_name");
    }

    private Object myCourses(Call call) throws Failure {
        JSONArray courses = data.getJSONObject("my_courses").getJSONArray(student(account(call)).getString("student_id"));
        JSONArray rows = new JSONArray();
        for (Object course : courses == null ? new JSONArray() : courses) {
            rows.add(withUrls((JSONObject) course, "teacher_avatar", "teacher_qr_code"));
        }
        return rows;
    }

    private Object medias(Call call) throws Failure {
        account(call);
        String category = call.param("category_id");
        String title = call.param("title");
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("media")) {
            JSONObject media = withUrls((JSONObject) item, "cover");
            if ((category == null || "0".equals(category) || category.equals(media.getString("category_id")))
                    && (title == null || media.getString("title").contains(title))) {
                media.remove("contents");
                rows.add(media);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("list", page(call, rows));
        return reply;
    }

    private JSONObject media(Call call) throws Failure {
        account(call);
        JSONObject media = find("media", "media_id", call.required("media_id"));
        if (media == null) {
            throw new Failure(1, "媒体不存在");
        }
        return media;
    }

    /** The media's contents, each with its media's id and description, and its whole address. */
    private List<JSONObject> contents(JSONObject media) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : media.getJSONArray("contents")) {
            JSONObject content = withUrls((JSONObject) item, "media");
            content.put("media_id", media.getLongValue("media_id"));
            content.put("sub_title", media.getString("sub_title"));
            rows.add(content);
        }
        return rows;
    }

    private Object mediaDetail(Call call) throws Failure {
        List<JSONObject> rows = contents(media(call));
        JSONObject content = new JSONObject();
        content.put("list", rows);
        content.put("total", rows.size());
        JSONObject reply = new JSONObject();
        reply.put("media_content", content);
        return reply;
    }

    private Object mediaContents(Call call) throws Failure {
        JSONObject reply = new JSONObject();
        reply.put("list", page(call, contents(media(call))));
        return reply;
    }

    /** Counts a play of the content and of its media. */
    private Object playCount(Call call) throws Failure {
        JSONObject media = media(call);
        for (Object item : media.getJSONArray("contents")) {
            JSONObject content = (JSONObject) item;
            if (content.getString("media_content_id").equals(call.param("media_content_id"))) {
                content.put("play_count", content.getIntValue("play_count") + 1);
                media.put("view_play_count", media.getIntValue("view_play_count") + 1);
                return new JSONObject();
            }
        }
        throw new Failure(1, "内容不存在");
    }

    private Object banners(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("banners")) {
            rows.add(withUrls((JSONObject) item, "banner_image"));
        }
        rows.sort((a, b) -> a.getIntValue("sequence") - b.getIntValue("sequence"));
        return rows;
    }

    /** Articles of any of the types (a comma list), newest first, one page. */
    private Object articles(Call call) throws Failure {
        List<String> types = Arrays.asList(call.required("type").split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("articles")) {
            JSONObject article = (JSONObject) item;
            if (types.contains(article.getString("type"))) {
                rows.add(withUrls(article, "cover_url"));
            }
        }
        rows.sort((a, b) -> b.getString("release_date").compareTo(a.getString("release_date")));
        JSONArray page = page(call, rows);
        JSONObject reply = new JSONObject();
        reply.put("list", page);
        reply.put("newsList", page);
        reply.put("total", rows.size());
        return reply;
    }

    private Object albums(Call call) throws Failure {
        String tag = call.param("tag_id");
        String title = call.param("album_title");
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("albums")) {
            JSONObject album = (JSONObject) item;
            if ((tag == null || tag.isEmpty() || "0".equals(tag) || tag.equals(album.getString("tag_id")))
                    && (title == null || album.getString("album_title").contains(title))
                    && (!"1".equals(call.param("is_hot")) || album.getIntValue("is_hot") == 1)
                    && (!"1".equals(call.param("is_recommend")) || album.getIntValue("is_recommend") == 1)) {
                rows.add(withUrls(album, "cover_url_large"));
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("list", page(call, rows));
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JSONObject envelope = new JSONObject(true);
        Route route = routes.get(path);
        byte[] file = route == null ? file(path) : null;
        if (file != null) {
            send(exchange, file);
            return;
        }
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            Call call = new Call();
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), call.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                call.file = filePart(body, type.substring(type.indexOf("boundary=") + 9));
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            call.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : call.param("token");
            Object result;
            synchronized (this) {
                String failure = failures.remove(path);
                if (failure != null) {
                    throw new Failure(1, failure);
                }
                result = route.handle(call);
            }
            envelope.put("code", 0);
            envelope.put("message", "ok");
            envelope.put("data", result);
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
            envelope.put("data", null);
        }
        System.out.println("[stub server] " + exchange.getRequestMethod() + " /" + path + " -> " + envelope.get("code"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file or a file of static/ that the path names, or null. */
    private synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("uploads/")) {
            return uploads.get(path.substring("uploads/".length()));
        }
        if (path.startsWith("static/") && !path.contains("..")) {
            File file = new File(STATIC, path.substring("static/".length()));
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        return null;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }

    /** The content of the first part of a multipart body that carries a file name. */
    private static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("filename=")) {
                String content = part.substring(start + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").trim();
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
