/*
 * Models one row of a book catalog, which can be a chapter, a section or a lesson: its display
 * name, content path and level, the chapter and section ids and subject name carried into exercise
 * screens, and flags for purchase, free unlock and attached exercises. Instances are filled
 * through setters while the catalog is built and later read by list adapters and click handlers.
 */
package com.obdera.chinaacc.ebook.read.catalog;

import java.io.Serializable;

public class CatalogItem implements Serializable {
    private boolean purchased = false;
    private String path;
    private String sectionName;
    // 层级：1 章节/2 小节/3 课程
    private int level;
    private boolean visible = false;
    private boolean unlocked = false;
    private boolean exercise = false;
    private boolean hidden = false;
    public void setPurchased(boolean isPurchased) {
        this.purchased = isPurchased;

    }


    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * The ids and the subject name start as empty strings, so an item built without them still
     * yields non-null extras.
     */
    private String chapterId = "";
    private String sectionId = "";
    private String subjectName = "";

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getPath() {
        // A null path comes back as an empty string, so callers can test for emptiness without a
        // separate null check.
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isExercise() {
        return exercise;
    }

    public void setExercise(boolean exercise) {
        this.exercise = exercise;
    }

    private boolean selected = false;
}
