/*
 * Plain data holder for one row of a home list. Every field has a getter and a setter with no
 * checks. Object fields stay null until set, and span stays 0 until set.
 */
package tv.aniu.dzlc.dzcj.bean;

import java.util.List;

import tv.aniu.dzlc.bean.Banner;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.TeacherBean;

/**
 * 牛金学园首页列表的一项。type 决定显示方式（如 banner、title、bottom、live 及分类 key），
 * 只有与该 type 对应的字段有值。
 */
public class UniversityBean {
    /**
     * Compared as a plain string by whatever code reads the list; this class defines no fixed set
     * of values.
     */
    private String type;
    private String title;
    private String url;
    /** 在 GridLayoutManager 中占的列数 */
    private int span;
    /**
     * banners, classes, classBean and teacher are separate fields, so a reader must null-check the
     * one that matches the type.
     */
    private List<Banner> banners;
    private List<ClassesBean> classes;
    private ClassesBean classBean;
    private TeacherBean teacher;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 if setSpan was never called.
     */
    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public ClassesBean getClassBean() {
        return classBean;
    }

    public void setClassBean(ClassesBean classBean) {
        this.classBean = classBean;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }
}
