// Stand-in: the maker's FloatSupplier.
package cn.chloeprime.commons.lang4;

public interface FloatSupplier {
  float getAsFloat();
}
