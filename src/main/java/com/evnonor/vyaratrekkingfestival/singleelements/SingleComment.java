/*
 * Holds a comment's author and text behind getters only; nothing here assigns the fields, so they
 * stay null unless a mapper such as Gson fills them directly.
 */
package com.evnonor.vyaratrekkingfestival.singleelements;

/**
 * One comment of a trek, as stored under comments/trek&lt;no&gt; in the database.
 */
public class SingleComment {
    private String name;
    private String comment;

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
