/*
 * Wraps one UserRelationBean page, exposed as data, alongside the BaseCodeMsg fields.
 */
package com.cybevel.cloudinstitute.data;

public class UserRelation extends BaseCodeMsg {
    private UserRelationBean data;

    public UserRelationBean getData() {
        return data;
    }
}
