/*
 * Describes a field that a form can offer, holding icon and name ints along with its FieldType and
 * FieldId, all fixed by the constructor.
 */
package app.vault;

public final class FieldTemplate {
    public int icon;
    public int name;
    public FieldType fieldType;
    public FieldId fieldId;

    /**
     * The icon and name are plain ints taken as given, and nothing here checks them.
     */
    public FieldTemplate(int icon, int name, FieldType fieldType, FieldId fieldId) {
        this.icon = icon;
        this.name = name;
        this.fieldType = fieldType;
        this.fieldId = fieldId;
    }

    public FieldId getFieldId() {
        return fieldId;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }
}
