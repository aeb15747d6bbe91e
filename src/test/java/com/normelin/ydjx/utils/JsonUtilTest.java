/*
 * Feeds hand-built JSONObjects to JsonUtil's parsers and checks the beans they fill, and also what
 * happens when a key is removed or has the wrong type. The list parsers return null for the whole
 * list once any item fails. getNewsList accepts items without imageUrl, while getNotificationList
 * requires it. Single-object parsers instead return a bean filled up to the failing key, with the
 * fields set later left null. org.json accepts the single-quoted literals used here.
 */
package com.normelin.ydjx.utils;

import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.Bean.*;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JsonUtilTest extends AppTest {

    @Test
    public void newsListsTakeImageUrlOptionallyNotificationsNeedIt() throws Exception {
        JSONObject answer = new JSONObject("{'result_code':'10000','news':["
                + "{'createTime':'t','headline':'h','keyword':'k','imageUrl':['u'],'newsid':'1','source':'s','topStatus':'1'},"
                + "{'createTime':'t2','headline':'h2','keyword':'k2','newsid':'2','source':'s2','topStatus':'0'}]}");
        // Item 0 has imageUrl and item 1 does not; getNewsList gives item 1 an empty list instead
        // of failing.
        List<News> news = JsonUtil.getNewsList(answer);
        News n = news.get(0);
        assertEquals(Arrays.asList("t", "h", "k", "1", "s", "[u]"), Arrays.asList(n.getCreateTime(), n.getHeadline(),
                n.getKeyword(), n.getNewsid(), n.getSource(), n.getImageUrl().toString()));
        assertEquals("2", news.get(1).getNewsid());
        assertTrue(news.get(1).getImageUrl().isEmpty());
        // On the same answer, getNotificationList returns null because item 1 has no imageUrl.
        assertNull(JsonUtil.getNotificationList(answer));

        // Once an empty imageUrl array is added, the notification parser succeeds, and its
        // topStatus values are checked too.
        answer.getJSONArray("news").getJSONObject(1).put("imageUrl", new JSONArray());
        List<Notification> notes = JsonUtil.getNotificationList(answer);
        assertEquals(Arrays.asList("h", "1", "[u]", "0", "[]"), Arrays.asList(notes.get(0).getHeadline(),
                notes.get(0).getTopStatus(), notes.get(0).getImageUrl().toString(), notes.get(1).getTopStatus(),
                notes.get(1).getImageUrl().toString()));

        // Unlike imageUrl, source is required: one item without it makes the whole news list null.
        answer.getJSONArray("news").getJSONObject(1).remove("source");
        assertNull(JsonUtil.getNewsList(answer));
    }

    @Test
    public void otherListParsersGiveNullWhenOneItemLacksAKey() throws Exception {
        JSONObject curriculum = new JSONObject("{'curriculum':[{'date':'d','lesson_list':[{'address':'a','class_id':'ci',"
                + "'class_name':'cn','classroom_name':'r','coursename':'K2','isleave':true,'lesson_id':'l','lesson_item_id':'li',"
                + "'lesson_main_teacher_id':'ti','lesson_main_teacher_name':'tn','lesson_name':'ln','lesson_over_time':'e',"
                + "'lesson_remark':'re','lesson_start_time':'s','lesson_type':'ty','school_name':'sn'}]}]}");
        // A day holding one lesson with every key present; isleave is read as a boolean, not a
        // string.
        Curriculum day = JsonUtil.getCurriculum(curriculum).get(0);
        Lesson l = day.getLesson_list().get(0);
        assertTrue(l.isleave());
        assertEquals(Arrays.asList("d", "a", "l", "li", "ln", "s", "e"), Arrays.asList(day.getDate(), l.getAddress(),
                l.getLesson_id(), l.getLesson_item_id(), l.getLesson_name(), l.getLesson_start_time(), l.getLesson_over_time()));
        // The key is removed inside the nested lesson_list, so a failure in an inner list makes
        // the outer curriculum null as well.
        curriculum.getJSONArray("curriculum").getJSONObject(0).getJSONArray("lesson_list").getJSONObject(0).remove("address");
        assertNull(JsonUtil.getCurriculum(curriculum));

        JSONObject suggests = new JSONObject("{'list':[{'complaintid':'c','index':'i','title':'t','status':'New','createdate':'d'}]}");
        Suggest s = JsonUtil.getSuggestList(suggests).get(0);
        assertEquals(Arrays.asList("c", "i", "t", "New", "d"),
                Arrays.asList(s.getComplaintid(), s.getIndex(), s.getTitle(), s.getStatus(), s.getCreatedate()));
        // status is required, so removing it from the only item nulls the suggestion list.
        suggests.getJSONArray("list").getJSONObject(0).remove("status");
        assertNull(JsonUtil.getSuggestList(suggests));

        JSONObject levels = new JSONObject("{'levellist':[{'courseId':'501','courseLevel':'K1','learnedlessonnum':'3','totallessonnum':'8'}]}");
        Level v = JsonUtil.getLevelList(levels).get(0);
        // Numeric-looking values such as courseId and the lesson counts stay strings in the bean.
        assertEquals(Arrays.asList("501", "K1", "3", "8"),
                Arrays.asList(v.getCourseId(), v.getCourseLevel(), v.getLearnedlessonnum(), v.getTotallessonnum()));
        levels.getJSONArray("levellist").getJSONObject(0).remove("courseLevel");
        assertNull(JsonUtil.getLevelList(levels));

        JSONObject lessons = new JSONObject("{'lessonlist':[{'lessonId':'50101','lessonName':{'en':'E','zh':'Z'},'studyflag':'1'}]}");
        // Both entry points must agree; the second parses from the JSON text instead of an object.
        for (LessonItem i : Arrays.asList(JsonUtil.getLessonItem(lessons).get(0),
                JsonUtil.getLessonItemFormJsonString(lessons.toString()).get(0))) {
            assertEquals(Arrays.asList("50101", "E", "Z", "1"), Arrays.asList(i.getLessonId(), i.getLessonName().getEn(),
                    i.getLessonName().getZh(), i.getStudyflag()));
        }
        lessons.getJSONArray("lessonlist").getJSONObject(0).remove("studyflag");
        assertNull(JsonUtil.getLessonItem(lessons));
        assertNull(JsonUtil.getLessonItemFormJsonString(lessons.toString()));
        // Text that is not JSON gives null rather than an exception.
        assertNull(JsonUtil.getLessonItemFormJsonString("<html>"));

        JSONObject schools = new JSONObject("{'result_code':'10000','School':[{'address':'a','infoURL':'i',"
                + "'location':{'latitude':31.23,'longitude':121.54},'name':'n','phoneNumber':'p','school_description':'d'}]}");
        School c = JsonUtil.getSchoolList(schools).get(0);
        assertEquals(Arrays.asList("a", "i", "n", "p", "d"),
                Arrays.asList(c.getAddress(), c.getInfoURL(), c.getName(), c.getPhoneNumber(), c.getSchool_description()));
        // A delta of 0 works because the doubles come back exactly as written in the JSON.
        assertEquals(31.23, c.getLocation().getLatitude(), 0);
        assertEquals(121.54, c.getLocation().getLongitude(), 0);
        // A string latitude cannot be read as a double, so the whole school list becomes null.
        schools.getJSONArray("School").getJSONObject(0).getJSONObject("location").put("latitude", "north");
        assertNull(JsonUtil.getSchoolList(schools));
    }

    @Test
    public void singleObjectParsersStopFillingAtTheFailingKey() throws Exception {
        JSONObject detail = new JSONObject("{'result_code':'10000','createTime':'t','headline':'h','imageUrl':['u'],"
                + "'keyword':'k','newsid':'1','shareUrl':'su','source':'s'}");
        NewsMesg m = JsonUtil.getNewsMesg(detail);
        assertEquals(Arrays.asList("10000", "t", "h", "[u]", "k", "1", "su"), Arrays.asList(m.getResult_code(),
                m.getCreateTime(), m.getHeadline(), m.getImageUrl().toString(), m.getKeyword(), m.getNewsid(), m.getShareUrl()));
        NotiDtail d = JsonUtil.getNotiDetail(detail);
        assertEquals(Arrays.asList("10000", "t", "h", "[u]", "k", "1", "su", "s"), Arrays.asList(d.getResult_code(),
                d.getCreateTime(), d.getHeadline(), d.getImageUrl().toString(), d.getKeyword(), d.getNewsid(),
                d.getShareUrl(), d.getSource()));
        // Without imageUrl, getNewsMesg still fills shareUrl and leaves only imageUrl null.
        // getNotiDetail keeps headline but leaves imageUrl, keyword, newsid, result_code and
        // source null, so it sets those fields after the point where imageUrl fails.
        detail.remove("imageUrl");
        m = JsonUtil.getNewsMesg(detail);
        assertEquals("su", m.getShareUrl());
        assertNull(m.getImageUrl());
        d = JsonUtil.getNotiDetail(detail);
        assertEquals("h", d.getHeadline());
        assertEquals(Arrays.asList(null, null, null, null, null), Arrays.asList(d.getImageUrl(), d.getKeyword(),
                d.getNewsid(), d.getResult_code(), d.getSource()));

        JSONObject student = new JSONObject("{'result_code':'10000','phonenumber':'p','username':'n','photo_address':'a',"
                + "'student_name':'s','school':[{'schoolname':'sc','classids':['c1','c2'],'class_name':['cn'],"
                + "'classroom_name':['r'],'tenant_name':['te']}]}");
        StudentMesg st = JsonUtil.getStudentMesg(student);
        StudentSchool sc = st.getSchool().get(0);
        assertEquals(Arrays.asList("p", "a", "s", "sc", "[c1, c2]", "[cn]", "[r]", "[te]"), Arrays.asList(st.getPhonenumber(),
                st.getPhoto_address(), st.getStudent_name(), sc.getSchoolname(), sc.getClassids().toString(),
                sc.getClass_name().toString(), sc.getClassroom_name().toString(), sc.getTenant_name().toString()));
        // With class_name missing from the nested school, photo_address is still filled but school
        // and student_name stay null, which shows that student_name is set after the school list
        // is parsed.
        student.getJSONArray("school").getJSONObject(0).remove("class_name");
        st = JsonUtil.getStudentMesg(student);
        assertEquals("a", st.getPhoto_address());
        assertNull(st.getSchool());
        assertNull(st.getStudent_name());

        JSONObject item = new JSONObject("{'result_code':'10000','class_item':{'additional_attendees':'0','class_id':'ci',"
                + "'class_item_id':'ii','class_item_name':'in','class_room_id':'ri','class_type':'ty','course_id':'co',"
                + "'coursename':'cn','end_time':'e','lesson_id':'l','lessonname':{'en':'E','zh':'Z'},'start_time':'s'}}");
        ClassItem c = JsonUtil.getClassItem(item);
        assertEquals(Arrays.asList("0", "ci", "ii", "in", "ri", "ty", "co", "cn", "e", "l", "E", "Z", "s"), Arrays.asList(
                c.getAdditional_attendees(), c.getClass_id(), c.getClass_item_id(), c.getClass_item_name(),
                c.getClass_room_id(), c.getClass_type(), c.getCourse_id(), c.getCoursename(), c.getEnd_time(),
                c.getLesson_id(), c.getLessonname().getEn(), c.getLessonname().getZh(), c.getStart_time()));
        // A missing zh inside lessonname nulls lessonname and start_time, while lesson_id, set
        // earlier, stays filled.
        item.getJSONObject("class_item").getJSONObject("lessonname").remove("zh");
        c = JsonUtil.getClassItem(item);
        assertEquals("l", c.getLesson_id());
        assertNull(c.getLessonname());
        assertNull(c.getStart_time());

        JSONObject points = new JSONObject("{'result_code':'10000','knowledge_points':{'name':{'en':'E','zh':'Z'},"
                + "'subjects':[{'subject_id':'1','name':{'en':'W','zh':'单词'},"
                + "'contents':[{'content':'c1','priority':'2','remark':'r1'},{'content':'c2','priority':'1'}]}]}}");
        KnowledgePoint k = JsonUtil.getKnowledgePoint(points);
        List<Contents> contents = k.getSubjects().get(0).getContents();
        assertEquals(Arrays.asList("E", "Z", "1", "W", "单词", "c1", "2", "c2", "1"), Arrays.asList(k.getName().getEn(),
                k.getName().getZh(), k.getSubjects().get(0).getSubject_id(), k.getSubjects().get(0).getName().getEn(),
                k.getSubjects().get(0).getName().getZh(), contents.get(0).getContent(), contents.get(0).getPriority(),
                contents.get(1).getContent(), contents.get(1).getPriority()));
        assertEquals("r1", contents.get(0).getRemark());
        // remark is optional: a missing remark becomes an empty string, not null.
        assertEquals("", contents.get(1).getRemark());
        // A missing subject_id keeps the top-level name but leaves subjects null.
        points.getJSONObject("knowledge_points").getJSONArray("subjects").getJSONObject(0).remove("subject_id");
        k = JsonUtil.getKnowledgePoint(points);
        assertEquals("Z", k.getName().getZh());
        assertNull(k.getSubjects());
    }
}
