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

/**
 * Immutable implementation of {@link Content}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableContent.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "Content", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableContent implements Content {
  private final String description;

  private ImmutableContent(String description) {
    this.description = description;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @JsonProperty("description")
  @Override
  public String getDescription() {
    return description;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Content#getDescription() description} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableContent withDescription(String value) {
    String newValue = Objects.requireNonNull(value, "description");
    if (this.description.equals(newValue)) return this;
    return new ImmutableContent(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableContent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableContent
        && equalTo((ImmutableContent) another);
  }

  private boolean equalTo(ImmutableContent another) {
    return description.equals(another.description);
  }

  /**
   * Computes a hash code from attributes: {@code description}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + description.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Content} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Content{"
        + "description=" + description
        + "}";
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Content", generator = "Immutables")
  static final class Json implements Content {
    @Nullable String description;
    @JsonProperty("description")
    public void setDescription(String description) {
      this.description = description;
    }
    @Override
    public String getDescription() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableContent fromJson(Json json) {
    Builder builder = builder();
    if (json.description != null) {
      builder.description(json.description);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Content} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Content instance
   */
  public static ImmutableContent copyOf(Content instance) {
    if (instance instanceof ImmutableContent) {
      return (ImmutableContent) instance;
    }
    return ImmutableContent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableContent ImmutableContent}.
   * @return A new ImmutableContent builder
   */
  public static ImmutableContent.Builder builder() {
    return new ImmutableContent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableContent ImmutableContent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Content", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_DESCRIPTION = 0x1L;
    private long initBits = 0x1L;

    @Nullable private String description;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Content} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Content instance) {
      Objects.requireNonNull(instance, "instance");
      description(instance.getDescription());
      return this;
    }

    /**
     * Initializes the value for the {@link Content#getDescription() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("description")
    public final Builder description(String description) {
      this.description = Objects.requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableContent ImmutableContent}.
     * @return An immutable instance of Content
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableContent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableContent(description);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      return "Cannot build Content, some of required attributes are not set " + attributes;
    }
  }
}
