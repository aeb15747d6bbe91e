/*
 * Parses JSON replies from the server into the app's bean objects, with one static method per
 * reply shape and no shared state. Each method walks a fixed set of keys, usually one top-level
 * array or object and then one entry at a time, copying values into freshly created beans. Failure
 * handling differs by return type: methods returning a List drop everything built so far and
 * return null on any JSONException, while methods returning a single bean return it partly filled.
 * Callers of the list methods must therefore check for null.
 */
package com.normelin.ydjx.utils;

import com.normelin.ydjx.Bean.ClassItem;
import com.normelin.ydjx.Bean.Contents;
import com.normelin.ydjx.Bean.Curriculum;
import com.normelin.ydjx.Bean.KnowledgePoint;
import com.normelin.ydjx.Bean.Lesson;
import com.normelin.ydjx.Bean.LessonItem;
import com.normelin.ydjx.Bean.LessonName;
import com.normelin.ydjx.Bean.Level;
import com.normelin.ydjx.Bean.Location;
import com.normelin.ydjx.Bean.News;
import com.normelin.ydjx.Bean.NewsMesg;
import com.normelin.ydjx.Bean.NotiDtail;
import com.normelin.ydjx.Bean.Notification;
import com.normelin.ydjx.Bean.School;
import com.normelin.ydjx.Bean.StudentMesg;
import com.normelin.ydjx.Bean.StudentSchool;
import com.normelin.ydjx.Bean.Subject;
import com.normelin.ydjx.Bean.Suggest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * 读取json 到List<news>
	 * @param jsonObject
	 * @return
	 */
	public static List<News> getNewsList(JSONObject jsonObject) {
		// Starts empty, so a reply whose "news" array has no entries yields an empty list, not
		// null.
		List<News> list = new ArrayList<News>();
		try {
			
			// getJSONArray throws when the key is missing or is not an array, which sends control
			// to the catch block and makes the whole result null.
			JSONArray jsonArray = jsonObject.getJSONArray("news");
			for(int i = 0 ; i < jsonArray.length() ; i++ ){
				News news = new News();
				 JSONObject object = jsonArray.getJSONObject(i);
				 news.setCreateTime(object.getString("createTime"));
				 news.setHeadline(object.getString("headline"));
				 news.setKeyword(object.getString("keyword"));
				 news.setNewsid(object.getString("newsid"));
				 news.setSource(object.getString("source"));
				 // optJSONArray returns null instead of throwing when "imageUrl" is missing or not
				 // an array, so a news item without images gets an empty list and parsing goes on.
				 JSONArray array = object.optJSONArray("imageUrl");
				 List<String> strings = new ArrayList<String>();
				 // imageUrl 可能缺失
				 if (array != null) {
					 for(int j = 0; j < array.length() ; j++){
						 // Each element is cast to String, so the array is expected to hold JSON
						 // strings only.
						 strings.add((String)array.get(j));
					 }
				 }
				 news.setImageUrl(strings);
				 list.add(news);		 
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// The partly built list is discarded. For example, if the third item lacks "source",
			// the two items already added are lost and the caller gets null rather than a shorter
			// list.
			list = null;
		}
		return list;
	}
	
	/**
	 * 读取json哥娜NewsMesg
	 * @param jsonObject
	 * @return
	 */
	public static NewsMesg getNewsMesg(JSONObject jsonObject){
		// Returned even when parsing fails, so fields read before the failing key stay set and the
		// rest keep their defaults. For example, a missing "shareUrl" leaves the five fields above
		// set but no image list.
		NewsMesg newsMesg = new NewsMesg();
		try {
			newsMesg.setResult_code(jsonObject.getString("result_code"));
			newsMesg.setHeadline(jsonObject.getString("headline"));
			newsMesg.setCreateTime(jsonObject.getString("createTime"));
			newsMesg.setKeyword(jsonObject.getString("keyword"));
			newsMesg.setNewsid(jsonObject.getString("newsid"));
			newsMesg.setShareUrl(jsonObject.getString("shareUrl"));
			// Unlike getNewsList, "imageUrl" is required here and its absence throws.
			JSONArray array = jsonObject.getJSONArray("imageUrl");
			List<String> list = new ArrayList<String>();
			for(int i = 0 ; i < array.length() ; i++){
				list.add((String)array.get(i));
			}
			newsMesg.setImageUrl(list);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return newsMesg;
	}
	
	/**
	 * 读取json为 List<Notification>
	 * @param jsonObject
	 * @return
	 */
	public static List<Notification> getNotificationList(JSONObject jsonObject){
		List<Notification> list = new ArrayList<Notification>();
		try {
			// Reads the same "news" key as getNewsList, but each item must also carry "topStatus".
			JSONArray jsonArray = jsonObject.getJSONArray("news");
			for(int i = 0 ; i < jsonArray.length() ; i++){
				JSONObject object = jsonArray.getJSONObject(i);
				Notification notification = new Notification();
				notification.setCreateTime(object.getString("createTime"));
				notification.setHeadline(object.getString("headline"));
				notification.setKeyword(object.getString("keyword"));
				
				// getJSONArray is used, so a single item without "imageUrl" fails the whole list
				// and the method returns null.
				JSONArray array = object.getJSONArray("imageUrl");
				List<String> strings = new ArrayList<String>();
				
				for(int j = 0 ; j < array.length() ; j++){
					strings.add((String)array.get(j));
				}
				
				notification.setImageUrl(strings);
				notification.setNewsid(object.getString("newsid"));
				notification.setSource(object.getString("source"));
				notification.setTopStatus(object.getString("topStatus"));
				list.add(notification);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Same rule as getNewsList: any parse error discards every notification already built.
			list = null;
		}
		return list;
	}
	
	/**
	 * 读取json数据为NotiDtail
	 * @param jsonObject
	 * @return
	 */
	public static NotiDtail getNotiDetail(JSONObject jsonObject){
		// Returned partly filled on error; because the image list is set before "keyword", a
		// failure on "keyword" still leaves headline, time and images set.
		NotiDtail notiDtail = new NotiDtail();
		try {
			notiDtail.setCreateTime(jsonObject.getString("createTime"));
			notiDtail.setHeadline(jsonObject.getString("headline"));
			List<String> list = new ArrayList<String>();
			JSONArray array = jsonObject.getJSONArray("imageUrl");
			for(int i = 0; i < array.length() ; i++){
				list.add((String)array.get(i));
			}
			notiDtail.setImageUrl(list);
			notiDtail.setKeyword(jsonObject.getString("keyword"));
			notiDtail.setNewsid(jsonObject.getString("newsid"));
			notiDtail.setResult_code(jsonObject.getString("result_code"));
			notiDtail.setShareUrl(jsonObject.getString("shareUrl"));
			notiDtail.setSource(jsonObject.getString("source"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notiDtail;
	}
	/**
	 * 读取json为StudentMesg
	 * @param json
	 * @return
	 */
	public static StudentMesg getStudentMesg(JSONObject json){
		// Returned partly filled on error, like the other single-object methods.
		StudentMesg studentMesg=new StudentMesg();
		try {
			
			studentMesg.setPhonenumber(json.getString("phonenumber"));
			studentMesg.setUsername(json.getString("username"));
			studentMesg.setPhoto_address(json.getString("photo_address"));
			// Each "school" entry holds four separate string arrays, classids, classroom_name,
			// tenant_name and class_name, read one after another; nothing checks that their
			// lengths match.
			JSONArray array=json.getJSONArray("school");
			List<StudentSchool> studentSchools = new ArrayList<StudentSchool>();
			for(int i=0;i<array.length();i++){
				StudentSchool studentSchool=new StudentSchool();
				JSONObject object=array.getJSONObject(i);
				List<String> classids=new ArrayList<String>();
				JSONArray arrayClassids=object.getJSONArray("classids");
				for(int j=0;j<arrayClassids.length();j++){
					classids.add((String) arrayClassids.get(j));
				}
				studentSchool.setClassids(classids);
				List<String> classroom_names=new ArrayList<String>();
				JSONArray arrayClassroom=object.getJSONArray("classroom_name");
				for(int j=0;j<arrayClassroom.length();j++){
					classroom_names.add((String) arrayClassroom.get(j));
				}
				studentSchool.setClassroom_name(classroom_names);
				List<String> tenantNames=new ArrayList<String>();
				JSONArray tenants=object.getJSONArray("tenant_name");
				for(int j=0;j<tenants.length();j++){
					tenantNames.add((String) tenants.get(j));
				}
				studentSchool.setTenant_name(tenantNames);
				studentSchool.setSchoolname(object.getString("schoolname"));
				List<String> classNames=new ArrayList<String>();
				JSONArray class_names=object.getJSONArray("class_name");
				for(int j=0;j<class_names.length();j++){
					classNames.add((String) class_names.get(j));
				}
				studentSchool.setClass_name(classNames);
				studentSchools.add(studentSchool);
			}
			// The school list is attached only after every entry has parsed, so an error in any
			// entry leaves the bean with no school list at all.
			studentMesg.setSchool(studentSchools);
			// Read last, so a failure anywhere in the school entries also leaves student_name
			// unset.
			studentMesg.setStudent_name(json.getString("student_name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return studentMesg;
	}
	
	/**
	 * 读取json数据为List<Curriculum>
	 * @param jsonObject
	 * @return
	 */
	public static List<Curriculum> getCurriculum(JSONObject jsonObject){
		List<Curriculum> list = new ArrayList<Curriculum>();
		try {
			JSONArray array = jsonObject.getJSONArray("curriculum");
			for(int i = 0 ; i < array.length() ; i++){
				Curriculum curriculum = new Curriculum();
				JSONObject object = array.getJSONObject(i);
				// Each curriculum entry is one date with its own "lesson_list" of lessons, giving
				// a two-level list of days holding lessons.
				curriculum.setDate(object.getString("date"));
				List<Lesson> lessons = new ArrayList<Lesson>();
				JSONArray jsonArray = object.getJSONArray("lesson_list");
				
				for(int j = 0 ; j < jsonArray.length() ; j++){
					JSONObject lessonObject = jsonArray.getJSONObject(j);
					Lesson lesson = new Lesson();
					lesson.setAddress(lessonObject.getString("address"));
					lesson.setClass_id(lessonObject.getString("class_id"));
					lesson.setClass_name(lessonObject.getString("class_name"));
					lesson.setClassroom_name(lessonObject.getString("classroom_name"));
					lesson.setCoursename(lessonObject.getString("coursename"));
					// getBoolean accepts a JSON boolean or the strings "true" and "false"
					// regardless of case; any other value throws and nulls the whole curriculum.
					lesson.setIsleave(lessonObject.getBoolean("isleave"));
					lesson.setLesson_id(lessonObject.getString("lesson_id"));
					lesson.setLesson_item_id(lessonObject.getString("lesson_item_id"));
					lesson.setLesson_main_teacher_id(lessonObject.getString("lesson_main_teacher_id"));
					lesson.setLesson_main_teacher_name(lessonObject.getString("lesson_main_teacher_name"));
					lesson.setLesson_name(lessonObject.getString("lesson_name"));
					lesson.setLesson_over_time(lessonObject.getString("lesson_over_time"));
					lesson.setLesson_remark(lessonObject.getString("lesson_remark"));
					lesson.setLesson_start_time(lessonObject.getString("lesson_start_time"));
					lesson.setLesson_type(lessonObject.getString("lesson_type"));
					lesson.setSchool_name(lessonObject.getString("school_name"));
					lessons.add(lesson);
				}
				curriculum.setLesson_list(lessons);
				list.add(curriculum);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A single bad lesson on any day discards all days parsed so far.
			list = null;
		}
		return list;
	}
	
	/**
	 * 读取json返回数据为List<Suggest> 
	 * @param jsonObject
	 * @return
	 */
	public static List<Suggest> getSuggestList(JSONObject jsonObject){
		List<Suggest> list = new ArrayList<Suggest>();
		try {
			// Entries are read from the generic key "list".
			JSONArray array = jsonObject.getJSONArray("list");
			for(int i =0 ; i < array.length() ; i++){
				Suggest suggest = new Suggest();
				JSONObject object = array.getJSONObject(i);
				suggest.setComplaintid(object.getString("complaintid"));
				suggest.setIndex(object.getString("index"));
				suggest.setTitle(object.getString("title"));
				suggest.setStatus(object.getString("status"));
				suggest.setCreatedate(object.getString("createdate"));
				list.add(suggest);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * 处理返回的json数据，返回List<Level>
	 * @param jsonObject
	 * @return
	 */
	public static List<Level> getLevelList(JSONObject jsonObject){
		List<Level> list = new ArrayList<Level>();
		try {
			JSONArray array = jsonObject.getJSONArray("levellist");
			for(int i = 0; i < array.length() ; i++){
				Level level = new Level();
				JSONObject object = array.getJSONObject(i);
				level.setCourseId(object.getString("courseId"));
				level.setCourseLevel(object.getString("courseLevel"));
				// The learned and total lesson counts are kept as strings, not converted to
				// numbers.
				level.setLearnedlessonnum(object.getString("learnedlessonnum"));
				level.setTotallessonnum(object.getString("totallessonnum"));
				list.add(level);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * 处理返回的ClassItem
	 * @param jsonObject
	 * @return
	 */
	public static ClassItem getClassItem(JSONObject jsonObject){
		ClassItem classItem = new ClassItem();
		try {
			// All fields sit under a nested "class_item" object; if it is missing, the bean is
			// returned with every field unset.
			JSONObject object = jsonObject.getJSONObject("class_item");
			classItem.setAdditional_attendees(object.getString("additional_attendees"));
			classItem.setClass_id(object.getString("class_id"));
			classItem.setClass_item_id(object.getString("class_item_id"));
			classItem.setClass_item_name(object.getString("class_item_name"));
			classItem.setClass_room_id(object.getString("class_room_id"));
			classItem.setClass_type(object.getString("class_type"));
			classItem.setCourse_id(object.getString("course_id"));
			classItem.setCoursename(object.getString("coursename"));
			classItem.setEnd_time(object.getString("end_time"));
			classItem.setLesson_id(object.getString("lesson_id"));
			// The bilingual name is a nested object with "en" and "zh"; the same LessonName bean
			// also holds lesson, knowledge-point and subject names below.
			JSONObject nameObject = object.getJSONObject("lessonname");
			LessonName lessonName = new LessonName();
			lessonName.setEn(nameObject.getString("en"));
			lessonName.setZh(nameObject.getString("zh"));
			classItem.setLessonname(lessonName);
			// Set last, so a failure on "lessonname" leaves start_time unset while earlier fields
			// stay filled.
			classItem.setStart_time(object.getString("start_time"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classItem;
	}
	
	/**
	 * 处理返回的json 得到数据List<LessonItem>
	 * @param jsonObject
	 * @return
	 */
	public static  List<LessonItem> getLessonItem(JSONObject jsonObject) {
		List<LessonItem> list = new ArrayList<LessonItem>();
		
		try {
			// Note the camelCase keys here ("lessonId", "lessonName"), unlike the snake_case
			// "lessonname" in getClassItem.
			JSONArray array = jsonObject.getJSONArray("lessonlist");
			for(int i = 0 ; i <array.length() ; i++){
				LessonItem lessonItem = new LessonItem();
				JSONObject object = array.getJSONObject(i);
				lessonItem.setLessonId(object.getString("lessonId"));
				LessonName lessonName = new LessonName();
				JSONObject nameObject = object.getJSONObject("lessonName");
				lessonName.setEn(nameObject.getString("en"));
				lessonName.setZh(nameObject.getString("zh"));
				lessonItem.setLessonName(lessonName);
				lessonItem.setStudyflag(object.getString("studyflag"));
				list.add(lessonItem);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * 将Json string 转换为List<LessonItem>
	 * @param jsonString
	 * @return
	 */
	public static List<LessonItem> getLessonItemFormJsonString(String jsonString){
		// Same mapping as getLessonItem, applied to raw text instead of a parsed object.
		List<LessonItem> list = new ArrayList<LessonItem>();
		
		try {
			// Text that is not a valid JSON object throws JSONException here, so malformed input
			// also yields null.
			JSONObject jsonObject = new JSONObject(jsonString);
			
			JSONArray array = jsonObject.getJSONArray("lessonlist");
			for(int i = 0 ; i <array.length() ; i++){
				LessonItem lessonItem = new LessonItem();
				JSONObject object = array.getJSONObject(i);
				lessonItem.setLessonId(object.getString("lessonId"));
				LessonName lessonName = new LessonName();
				JSONObject nameObject = object.getJSONObject("lessonName");
				lessonName.setEn(nameObject.getString("en"));
				lessonName.setZh(nameObject.getString("zh"));
				lessonItem.setLessonName(lessonName);
				lessonItem.setStudyflag(object.getString("studyflag"));
				list.add(lessonItem);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * 由JsonObject 获取到KnowledgePoint
	 * @param jsonObject
	 * @return
	 */
	public static KnowledgePoint getKnowledgePoint(JSONObject jsonObject){
		KnowledgePoint knowledgePoint = new KnowledgePoint();
		
		try {
			// A single "knowledge_points" object is expected, holding a bilingual "name" and a
			// "subjects" array whose entries each hold a "contents" array.
			JSONObject object = jsonObject.getJSONObject("knowledge_points");
			LessonName lessonName = new LessonName();
			JSONObject nameObject = object.getJSONObject("name");
			lessonName.setEn(nameObject.getString("en"));
			lessonName.setZh(nameObject.getString("zh"));
			knowledgePoint.setName(lessonName);
			List<Subject> subjects = new ArrayList<Subject>();
			JSONArray array = object.getJSONArray("subjects");
			for(int i = 0 ; i < array.length() ; i++){
				Subject subject = new Subject();
				JSONObject subjectObject = array.getJSONObject(i);
				// "contents" is required on every subject; one subject without it stops parsing
				// and leaves the bean with a name but no subjects.
				JSONArray contentArray = subjectObject.getJSONArray("contents");
				List<Contents> contents = new ArrayList<Contents>();
				
				for(int j = 0 ; j < contentArray.length() ; j++){
					JSONObject contentObject = contentArray.getJSONObject(j);
					Contents content = new Contents();
					content.setContent(contentObject.getString("content"));
					content.setPriority(contentObject.getString("priority"));
					
					// optString does not throw, so a content without "remark" is still added,
					// while "content" and "priority" remain required.
					content.setRemark(contentObject.optString("remark"));
					contents.add(content);
				}
				subject.setContents(contents);
				JSONObject subjectNameObject = subjectObject.getJSONObject("name");
				LessonName subjectName = new LessonName();
				subjectName.setEn(subjectNameObject.getString("en"));
				subjectName.setZh(subjectNameObject.getString("zh"));
				subject.setName(subjectName);
				subject.setSubject_id(subjectObject.getString("subject_id"));
				subjects.add(subject);
			}
			// Subjects are attached only after all have parsed, so an error leaves the bean
			// without any subject list.
			knowledgePoint.setSubjects(subjects);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return knowledgePoint;
	}
	
	public static List<School> getSchoolList(JSONObject jsonObject){
		List<School> schools = new ArrayList<School>();
		try {
			// The key is "School" with a capital S, unlike the lowercase keys elsewhere.
			JSONArray array = jsonObject.getJSONArray("School");
			for(int i = 0 ; i < array.length() ; i++){
				JSONObject object = array.getJSONObject(i);
				School school = new School();
				school.setAddress(object.getString("address"));
				school.setInfoURL(object.getString("infoURL"));
				Location location = new Location();
				JSONObject locationObject = object.getJSONObject("location");
				// getDouble accepts a JSON number or a numeric string; anything else throws and
				// the method returns null for all schools.
				location.setLatitude(locationObject.getDouble("latitude"));
				location.setLongitude(locationObject.getDouble("longitude"));
				school.setLocation(location);
				school.setName(object.getString("name"));
				school.setPhoneNumber(object.getString("phoneNumber"));
				school.setSchool_description(object.getString("school_description"));
				schools.add(school);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			schools = null;
		}
		
		return schools;
	}
}
