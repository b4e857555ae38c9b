/*
 * Value type for a row count and a column count, with equality and hashing based on both.
 */
package unnamed;

public final class TableDimensions {
  public final int rowCount;
  public final int columnCount;

  public TableDimensions(int rows, int columns) {
    this.rowCount = rows;
    this.columnCount = columns;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TableDimensions)) {
      return false;
    }
    TableDimensions other = (TableDimensions) obj;
    return this.rowCount == other.rowCount && this.columnCount == other.columnCount;
  }

  public final int hashCode() {
    // The hash is 31 times the row hash plus the column hash. For example, 2 rows and 3 columns
    // give 65.
    int i = Integer.hashCode(this.rowCount) * 31;
    return Integer.hashCode(this.columnCount) + i;
  }

  public final String toString() {
    // The text is labelled CollectionInfo rather than TableDimensions.
    return DimensionKind.appendValue(new StringBuilder("CollectionInfo(rowCount=").append(this.rowCount).append(", columnCount="), this.columnCount, ')');
  }
}
