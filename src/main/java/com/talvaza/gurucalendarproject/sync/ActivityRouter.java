/*
 * Process-wide registry that tells other code which activity class to start for each role: main,
 * secondary, event list, third, to-do list and settings. Each getter returns the class registered
 * through its matching setter, or a fixed default when none has been set. The class fields are
 * static, so a setter changes the answer for every caller, while the context is held on the single
 * shared instance. It also offers a check for a Korean default locale.
 */
package com.talvaza.gurucalendarproject.sync;

import android.content.Context;

import com.talvaza.gurucalendarproject.DayListActivity;
import com.talvaza.gurucalendarproject.EventDetailActivity;
import com.talvaza.gurucalendarproject.EventListActivity;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.SettingActivity;
import com.talvaza.gurucalendarproject.TodoListActivity;

import java.util.Locale;

public class ActivityRouter {
    // 기본 Activitiy 지정
    public static ActivityRouter getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null){
            instance = new ActivityRouter();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        // The context is kept on the shared instance until it is replaced.
        this.context = context;
    }

    public void setMainActivityClass(Class<?> cls) {
        mainActivityClass = cls;
    }
    public void setSecondaryActivityClass(Class<?> cls){
        secondaryActivityClass = cls;
    }
    public void setEventListActivityClass(Class<?> cls){
        eventListActivityClass = cls;
    }
    // 한국 여부 확인
    public boolean isKorean(){
        // True only for exactly Locale.KOREA (Korean language, Korea region). Korean without a
        // region, or any other region, gives false.
        return Locale.getDefault().equals(Locale.KOREA);
    }


    // Activitiy 리턴
    public Class<?> getMainActivityClass() {
        // Null means unset, so passing null to any setter brings back its default class.
        return mainActivityClass!=null?mainActivityClass:MainActivity.class;
    }
    public void setThirdActivityClass(Class<?> cls) {
        ActivityRouter.thirdActivityClass = cls;
    }
    public Class<?> getSecondaryActivityClass() {
        return secondaryActivityClass!=null?secondaryActivityClass:DayListActivity.class;
    }
    public void setTodoListActivityClass(Class<?> cls) {
        ActivityRouter.todoListActivityClass = cls;
    }
    public Class<?> getEventListActivityClass() {
        return eventListActivityClass!=null?eventListActivityClass: EventListActivity.class;
    }
    public void setSettingActivityClass(Class<?> cls) {
        ActivityRouter.settingActivityClass = cls;
    }
    public Class<?> getThirdActivityClass() {
        return thirdActivityClass!=null?thirdActivityClass:EventDetailActivity.class;
    }
    public Class<?> getTodoListActivityClass() {
        return todoListActivityClass!=null?todoListActivityClass: TodoListActivity.class;
    }
    public Class<?> getSettingActivityClass() {
        return settingActivityClass!=null?settingActivityClass: SettingActivity.class;
    }


    /**
     * Protected, so subclasses and classes in this package can set a different instance that
     * getInstance then returns.
     */
    protected static ActivityRouter instance = null;
    Context context = null;
    /**
     * Static, so shared by every instance and kept for the life of the process.
     */
    private static Class<?> mainActivityClass = null;
    private static Class<?> secondaryActivityClass = null;
    private static Class<?> eventListActivityClass = null;
    private static Class<?> thirdActivityClass = null;
    private static Class<?> todoListActivityClass = null;
    private static Class<?> settingActivityClass = null;
}
