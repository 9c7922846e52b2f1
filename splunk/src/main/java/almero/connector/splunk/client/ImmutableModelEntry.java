package almero.connector.splunk.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "ModelEntry", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableModelEntry implements ModelEntry {
  private final String name;
  private final String id;
  private final @Nullable String updated;
  private final @Nullable ImmutableContent content;
  private final @Nullable String author;

  private ImmutableModelEntry(
      String name,
      String id,
      @Nullable String updated,
      @Nullable ImmutableContent content,
      @Nullable String author) {
    this.name = name;
    this.id = id;
    this.updated = updated;
    this.content = content;
    this.author = author;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String getId() {
    return id;
  }

  /**
   * @return The value of the {@code updated} attribute
   */
  @JsonProperty("updated")
  @Override
  public @Nullable String getUpdated() {
    return updated;
  }

  /**
   * @return The value of the {@code content} attribute
   */
  @JsonProperty("content")
  @Override
  public @Nullable ImmutableContent getContent() {
    return content;
  }

  /**
   * @return The value of the {@code author} attribute
   */
  @JsonProperty("author")
  @Override
  public @Nullable String getAuthor() {
    return author;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ModelEntry#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableModelEntry withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableModelEntry(newValue, this.id, this.updated, this.content, this.author);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ModelEntry#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableModelEntry withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) return this;
    return new ImmutableModelEntry(this.name, newValue, this.updated, this.content, this.author);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ModelEntry#getUpdated() updated} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updated (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableModelEntry withUpdated(@Nullable String value) {
    if (Objects.equals(this.updated, value)) return this;
    return new ImmutableModelEntry(this.name, this.id, value, this.content, this.author);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ModelEntry#getContent() content} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for content (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableModelEntry withContent(@Nullable ImmutableContent value) {
    if (this.content == value) return this;
    return new ImmutableModelEntry(this.name, this.id, this.updated, value, this.author);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ModelEntry#getAuthor() author} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for author (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableModelEntry withAuthor(@Nullable String value) {
    if (Objects.equals(this.author, value)) return this;
    return new ImmutableModelEntry(this.name, this.id, this.updated, this.content, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableModelEntry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableModelEntry
        && equalTo((ImmutableModelEntry) another);
  }

  private boolean equalTo(ImmutableModelEntry another) {
    return name.equals(another.name)
        && id.equals(another.id)
        && Objects.equals(updated, another.updated)
        && Objects.equals(content, another.content)
        && Objects.equals(author, another.author);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code id}, {@code updated}, {@code content}, {@code author}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + id.hashCode();
    h += (h << 5) + Objects.hashCode(updated);
    h += (h << 5) + Objects.hashCode(content);
    h += (h << 5) + Objects.hashCode(author);
    return h;
  }

  /**
   * Prints the immutable value {@code ModelEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ModelEntry{"
        + "name=" + name
        + ", id=" + id
        + ", updated=" + updated
        + ", content=" + content
        + ", author=" + author
        + "}";
  }

  /**
   * @deprecated Do not use this constructor, for use by JSON only
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ModelEntry", generator = "Immutables")
  static final class Json implements ModelEntry {
    @javax.annotation.Nullable String name;
    @javax.annotation.Nullable String id;
    @javax.annotation.Nullable String updated;
    @javax.annotation.Nullable ImmutableContent content;
    @javax.annotation.Nullable String author;
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("updated")
    public void setUpdated(@Nullable String updated) {
      this.updated = updated;
    }
    @JsonProperty("content")
    public void setContent(@Nullable ImmutableContent content) {
      this.content = content;
    }
    @JsonProperty("author")
    public void setAuthor(@Nullable String author) {
      this.author = author;
    }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getUpdated() { throw new UnsupportedOperationException(); }
    @Override
    public ImmutableContent getContent() { throw new UnsupportedOperationException(); }
    @Override
    public String getAuthor() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableModelEntry fromJson(Json json) {
    Builder builder = ImmutableModelEntry.builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.updated != null) {
      builder.updated(json.updated);
    }
    if (json.content != null) {
      builder.content(json.content);
    }
    if (json.author != null) {
      builder.author(json.author);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ModelEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ModelEntry instance
   */
  public static ImmutableModelEntry copyOf(ModelEntry instance) {
    if (instance instanceof ImmutableModelEntry) {
      return (ImmutableModelEntry) instance;
    }
    return ImmutableModelEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableModelEntry ImmutableModelEntry}.
   * @return A new ImmutableModelEntry builder
   */
  public static ImmutableModelEntry.Builder builder() {
    return new ImmutableModelEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableModelEntry ImmutableModelEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ModelEntry", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_ID = 0x2L;
    private long initBits = 0x3;

    private @javax.annotation.Nullable String name;
    private @javax.annotation.Nullable String id;
    private @javax.annotation.Nullable String updated;
    private @javax.annotation.Nullable ImmutableContent content;
    private @javax.annotation.Nullable String author;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ModelEntry} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ModelEntry instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.getName());
      id(instance.getId());
      @Nullable String updatedValue = instance.getUpdated();
      if (updatedValue != null) {
        updated(updatedValue);
      }
      @Nullable ImmutableContent contentValue = instance.getContent();
      if (contentValue != null) {
        content(contentValue);
      }
      @Nullable String authorValue = instance.getAuthor();
      if (authorValue != null) {
        author(authorValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ModelEntry#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ModelEntry#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ModelEntry#getUpdated() updated} attribute.
     * @param updated The value for updated (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("updated")
    public final Builder updated(@Nullable String updated) {
      this.updated = updated;
      return this;
    }

    /**
     * Initializes the value for the {@link ModelEntry#getContent() content} attribute.
     * @param content The value for content (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("content")
    public final Builder content(@Nullable ImmutableContent content) {
      this.content = content;
      return this;
    }

    /**
     * Initializes the value for the {@link ModelEntry#getAuthor() author} attribute.
     * @param author The value for author (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("author")
    public final Builder author(@Nullable String author) {
      this.author = author;
      return this;
    }

    /**
     * Builds a new {@link ImmutableModelEntry ImmutableModelEntry}.
     * @return An immutable instance of ModelEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableModelEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableModelEntry(name, id, updated, content, author);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build ModelEntry, some of required attributes are not set " + attributes;
    }
  }
}
