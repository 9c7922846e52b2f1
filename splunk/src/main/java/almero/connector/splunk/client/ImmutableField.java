package almero.connector.splunk.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "Field", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableField implements Field {
  private final String fieldName;
  private final String owner;
  private final String type;
  private final boolean required;
  private final boolean multivalue;
  private final boolean hidden;
  private final boolean editable;
  private final String displayName;
  private final String comment;

  private ImmutableField(
      String fieldName,
      String owner,
      String type,
      boolean required,
      boolean multivalue,
      boolean hidden,
      boolean editable,
      String displayName,
      String comment) {
    this.fieldName = fieldName;
    this.owner = owner;
    this.type = type;
    this.required = required;
    this.multivalue = multivalue;
    this.hidden = hidden;
    this.editable = editable;
    this.displayName = displayName;
    this.comment = comment;
  }

  /**
   * @return The value of the {@code fieldName} attribute
   */
  @JsonProperty("fieldName")
  @Override
  public String getFieldName() {
    return fieldName;
  }

  /**
   * @return The value of the {@code owner} attribute
   */
  @JsonProperty("owner")
  @Override
  public String getOwner() {
    return owner;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public String getType() {
    return type;
  }

  /**
   * @return The value of the {@code required} attribute
   */
  @JsonProperty("required")
  @Override
  public boolean getRequired() {
    return required;
  }

  /**
   * @return The value of the {@code multivalue} attribute
   */
  @JsonProperty("multivalue")
  @Override
  public boolean getMultivalue() {
    return multivalue;
  }

  /**
   * @return The value of the {@code hidden} attribute
   */
  @JsonProperty("hidden")
  @Override
  public boolean getHidden() {
    return hidden;
  }

  /**
   * @return The value of the {@code editable} attribute
   */
  @JsonProperty("editable")
  @Override
  public boolean getEditable() {
    return editable;
  }

  /**
   * @return The value of the {@code displayName} attribute
   */
  @JsonProperty("displayName")
  @Override
  public String getDisplayName() {
    return displayName;
  }

  /**
   * @return The value of the {@code comment} attribute
   */
  @JsonProperty("comment")
  @Override
  public String getComment() {
    return comment;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getFieldName() fieldName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fieldName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withFieldName(String value) {
    String newValue = Objects.requireNonNull(value, "fieldName");
    if (this.fieldName.equals(newValue)) return this;
    return new ImmutableField(
        newValue,
        this.owner,
        this.type,
        this.required,
        this.multivalue,
        this.hidden,
        this.editable,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getOwner() owner} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for owner
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withOwner(String value) {
    String newValue = Objects.requireNonNull(value, "owner");
    if (this.owner.equals(newValue)) return this;
    return new ImmutableField(
        this.fieldName,
        newValue,
        this.type,
        this.required,
        this.multivalue,
        this.hidden,
        this.editable,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (this.type.equals(newValue)) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        newValue,
        this.required,
        this.multivalue,
        this.hidden,
        this.editable,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getRequired() required} attribute.
   * A value strict equality check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for required
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withRequired(boolean value) {
    if (this.required == value) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        this.type,
        value,
        this.multivalue,
        this.hidden,
        this.editable,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getMultivalue() multivalue} attribute.
   * A value strict equality check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for multivalue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withMultivalue(boolean value) {
    if (this.multivalue == value) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        this.type,
        this.required,
        value,
        this.hidden,
        this.editable,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getHidden() hidden} attribute.
   * A value strict equality check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hidden
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withHidden(boolean value) {
    if (this.hidden == value) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        this.type,
        this.required,
        this.multivalue,
        value,
        this.editable,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getEditable() editable} attribute.
   * A value strict equality check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for editable
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withEditable(boolean value) {
    if (this.editable == value) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        this.type,
        this.required,
        this.multivalue,
        this.hidden,
        value,
        this.displayName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getDisplayName() displayName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for displayName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withDisplayName(String value) {
    String newValue = Objects.requireNonNull(value, "displayName");
    if (this.displayName.equals(newValue)) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        this.type,
        this.required,
        this.multivalue,
        this.hidden,
        this.editable,
        newValue,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Field#getComment() comment} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for comment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withComment(String value) {
    String newValue = Objects.requireNonNull(value, "comment");
    if (this.comment.equals(newValue)) return this;
    return new ImmutableField(
        this.fieldName,
        this.owner,
        this.type,
        this.required,
        this.multivalue,
        this.hidden,
        this.editable,
        this.displayName,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableField} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableField
        && equalTo((ImmutableField) another);
  }

  private boolean equalTo(ImmutableField another) {
    return fieldName.equals(another.fieldName)
        && owner.equals(another.owner)
        && type.equals(another.type)
        && required == another.required
        && multivalue == another.multivalue
        && hidden == another.hidden
        && editable == another.editable
        && displayName.equals(another.displayName)
        && comment.equals(another.comment);
  }

  /**
   * Computes a hash code from attributes: {@code fieldName}, {@code owner}, {@code type}, {@code required}, {@code multivalue}, {@code hidden}, {@code editable}, {@code displayName}, {@code comment}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + fieldName.hashCode();
    h += (h << 5) + owner.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + Boolean.hashCode(required);
    h += (h << 5) + Boolean.hashCode(multivalue);
    h += (h << 5) + Boolean.hashCode(hidden);
    h += (h << 5) + Boolean.hashCode(editable);
    h += (h << 5) + displayName.hashCode();
    h += (h << 5) + comment.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Field} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Field{"
        + "fieldName=" + fieldName
        + ", owner=" + owner
        + ", type=" + type
        + ", required=" + required
        + ", multivalue=" + multivalue
        + ", hidden=" + hidden
        + ", editable=" + editable
        + ", displayName=" + displayName
        + ", comment=" + comment
        + "}";
  }

  /**
   * @deprecated Do not use this constructor, for use by JSON only
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Field", generator = "Immutables")
  static final class Json implements Field {
    @Nullable String fieldName;
    @Nullable String owner;
    @Nullable String type;
    boolean required;
    boolean requiredIsSet;
    boolean multivalue;
    boolean multivalueIsSet;
    boolean hidden;
    boolean hiddenIsSet;
    boolean editable;
    boolean editableIsSet;
    @Nullable String displayName;
    @Nullable String comment;
    @JsonProperty("fieldName")
    public void setFieldName(String fieldName) {
      this.fieldName = fieldName;
    }
    @JsonProperty("owner")
    public void setOwner(String owner) {
      this.owner = owner;
    }
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("required")
    public void setRequired(boolean required) {
      this.required = required;
      this.requiredIsSet = true;
    }
    @JsonProperty("multivalue")
    public void setMultivalue(boolean multivalue) {
      this.multivalue = multivalue;
      this.multivalueIsSet = true;
    }
    @JsonProperty("hidden")
    public void setHidden(boolean hidden) {
      this.hidden = hidden;
      this.hiddenIsSet = true;
    }
    @JsonProperty("editable")
    public void setEditable(boolean editable) {
      this.editable = editable;
      this.editableIsSet = true;
    }
    @JsonProperty("displayName")
    public void setDisplayName(String displayName) {
      this.displayName = displayName;
    }
    @JsonProperty("comment")
    public void setComment(String comment) {
      this.comment = comment;
    }
    @Override
    public String getFieldName() { throw new UnsupportedOperationException(); }
    @Override
    public String getOwner() { throw new UnsupportedOperationException(); }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getRequired() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getMultivalue() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getHidden() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getEditable() { throw new UnsupportedOperationException(); }
    @Override
    public String getDisplayName() { throw new UnsupportedOperationException(); }
    @Override
    public String getComment() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableField fromJson(Json json) {
    Builder builder = ImmutableField.builder();
    if (json.fieldName != null) {
      builder.fieldName(json.fieldName);
    }
    if (json.owner != null) {
      builder.owner(json.owner);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.requiredIsSet) {
      builder.required(json.required);
    }
    if (json.multivalueIsSet) {
      builder.multivalue(json.multivalue);
    }
    if (json.hiddenIsSet) {
      builder.hidden(json.hidden);
    }
    if (json.editableIsSet) {
      builder.editable(json.editable);
    }
    if (json.displayName != null) {
      builder.displayName(json.displayName);
    }
    if (json.comment != null) {
      builder.comment(json.comment);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Field} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Field instance
   */
  public static ImmutableField copyOf(Field instance) {
    if (instance instanceof ImmutableField) {
      return (ImmutableField) instance;
    }
    return ImmutableField.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableField ImmutableField}.
   * @return A new ImmutableField builder
   */
  public static ImmutableField.Builder builder() {
    return new ImmutableField.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableField ImmutableField}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Field", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_FIELD_NAME = 0x1L;
    private static final long INIT_BIT_OWNER = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private static final long INIT_BIT_REQUIRED = 0x8L;
    private static final long INIT_BIT_MULTIVALUE = 0x10L;
    private static final long INIT_BIT_HIDDEN = 0x20L;
    private static final long INIT_BIT_EDITABLE = 0x40L;
    private static final long INIT_BIT_DISPLAY_NAME = 0x80L;
    private static final long INIT_BIT_COMMENT = 0x100L;
    private long initBits = 0x1ff;

    private @Nullable String fieldName;
    private @Nullable String owner;
    private @Nullable String type;
    private boolean required;
    private boolean multivalue;
    private boolean hidden;
    private boolean editable;
    private @Nullable String displayName;
    private @Nullable String comment;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Field} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Field instance) {
      Objects.requireNonNull(instance, "instance");
      fieldName(instance.getFieldName());
      owner(instance.getOwner());
      type(instance.getType());
      required(instance.getRequired());
      multivalue(instance.getMultivalue());
      hidden(instance.getHidden());
      editable(instance.getEditable());
      displayName(instance.getDisplayName());
      comment(instance.getComment());
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getFieldName() fieldName} attribute.
     * @param fieldName The value for fieldName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fieldName")
    public final Builder fieldName(String fieldName) {
      this.fieldName = Objects.requireNonNull(fieldName, "fieldName");
      initBits &= ~INIT_BIT_FIELD_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getOwner() owner} attribute.
     * @param owner The value for owner 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("owner")
    public final Builder owner(String owner) {
      this.owner = Objects.requireNonNull(owner, "owner");
      initBits &= ~INIT_BIT_OWNER;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    public final Builder type(String type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getRequired() required} attribute.
     * @param required The value for required 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("required")
    public final Builder required(boolean required) {
      this.required = required;
      initBits &= ~INIT_BIT_REQUIRED;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getMultivalue() multivalue} attribute.
     * @param multivalue The value for multivalue 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("multivalue")
    public final Builder multivalue(boolean multivalue) {
      this.multivalue = multivalue;
      initBits &= ~INIT_BIT_MULTIVALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getHidden() hidden} attribute.
     * @param hidden The value for hidden 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hidden")
    public final Builder hidden(boolean hidden) {
      this.hidden = hidden;
      initBits &= ~INIT_BIT_HIDDEN;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getEditable() editable} attribute.
     * @param editable The value for editable 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("editable")
    public final Builder editable(boolean editable) {
      this.editable = editable;
      initBits &= ~INIT_BIT_EDITABLE;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getDisplayName() displayName} attribute.
     * @param displayName The value for displayName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("displayName")
    public final Builder displayName(String displayName) {
      this.displayName = Objects.requireNonNull(displayName, "displayName");
      initBits &= ~INIT_BIT_DISPLAY_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#getComment() comment} attribute.
     * @param comment The value for comment 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("comment")
    public final Builder comment(String comment) {
      this.comment = Objects.requireNonNull(comment, "comment");
      initBits &= ~INIT_BIT_COMMENT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableField ImmutableField}.
     * @return An immutable instance of Field
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableField build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableField(
          fieldName,
          owner,
          type,
          required,
          multivalue,
          hidden,
          editable,
          displayName,
          comment);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FIELD_NAME) != 0) attributes.add("fieldName");
      if ((initBits & INIT_BIT_OWNER) != 0) attributes.add("owner");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_REQUIRED) != 0) attributes.add("required");
      if ((initBits & INIT_BIT_MULTIVALUE) != 0) attributes.add("multivalue");
      if ((initBits & INIT_BIT_HIDDEN) != 0) attributes.add("hidden");
      if ((initBits & INIT_BIT_EDITABLE) != 0) attributes.add("editable");
      if ((initBits & INIT_BIT_DISPLAY_NAME) != 0) attributes.add("displayName");
      if ((initBits & INIT_BIT_COMMENT) != 0) attributes.add("comment");
      return "Cannot build Field, some of required attributes are not set " + attributes;
    }
  }
}
