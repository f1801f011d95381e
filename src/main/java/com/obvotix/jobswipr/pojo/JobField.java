/*
 * Represents one node in a tree of fields, each with an id, a name, an image string, a string list
 * and an optional list of child nodes. Parceling writes the three strings, then a flag byte and
 * the string list, then a flag byte and the children; the Parcel constructor reads the same
 * sequence. Children go through writeList, so each nested node is written by its own writeToParcel
 * and rebuilt via CREATOR, recursing to the depth of the tree.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JobField implements Parcelable {

    private String id;
    private String name;
    private String image;
    private List<String> specificField;

    /**
     * Recursive: the sub fields of this field
     */
    private List<JobField> children;

    public JobField() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getSpecificField() {
        return specificField;
    }

    public void setSpecificField(List<String> specificField) {
        this.specificField = specificField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);

        dest.writeByte((byte) (specificField != null ? 1 : 0));
        if (specificField != null)
            dest.writeStringList(specificField);

        dest.writeByte((byte) (children == null ? 0 : 1));
        if (children != null)
            dest.writeList(children);

    }

    public JobField(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();

        // Created before the flag check, so a null list comes back from a parcel as an empty list,
        // while children stays null when its flag is 0.
        specificField = new ArrayList<String>();
        if (in.readByte() == 1) {
            in.readStringList(specificField);
        }

		/* Recursive parcelable */
        if (in.readByte() == 1) {
            children = new ArrayList<JobField>();
            // readList finds each element's CREATOR through this class loader, which rebuilds the
            // nested JobFields recursively.
            in.readList(children, JobField.class.getClassLoader());
        }

    }

    public static final Parcelable.Creator CREATOR = new JobFieldCreator();

    public List<JobField> getChildren() {
        return children;
    }

    public void setChildren(List<JobField> children) {
        this.children = children;
    }

}
