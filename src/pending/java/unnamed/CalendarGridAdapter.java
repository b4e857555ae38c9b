/*
 * Adapts one Month into a fixed-size grid of day cells. getFirstDayOffset works out how many
 * leading cells precede day 1 from the configured or calendar week start. getItem,
 * getLastPositionInMonth and getView all shift positions by that offset to map a cell to a day.
 * getView creates the decorator lazily from the parent's context, inflates or reuses a TextView,
 * and hides cells outside the month.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisarex.lmplayground.R;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarGridAdapter extends BaseAdapter {
  /**
   * The most week rows any month can span, taken from the UTC calendar's maximum WEEK_OF_MONTH.
   */
  public static final int MAX_WEEKS = CalendarUtils.getUtcCalendar(null).getMaximum(Calendar.WEEK_OF_MONTH);
  public static final int MAX_CELLS;
  public ModelFileStore todayDecorator;
  public final Month month;
  public final SelectionConstraints constraints;

  static {
    int maximum = CalendarUtils.getUtcCalendar(null).getMaximum(Calendar.DAY_OF_MONTH);
    // Worst case: up to max DAY_OF_WEEK minus 1 leading cells plus every day of the month. With 7
    // and 31 that gives 37 cells.
    MAX_CELLS = CalendarUtils.getUtcCalendar(null).getMaximum(Calendar.DAY_OF_WEEK) + maximum - 1;
  }

  public CalendarGridAdapter(Month month, SelectionConstraints constraints) {
    this.month = month;
    this.constraints = constraints;
    throw null;
  }

  /**
   * Returns the gap between the month calendar's weekday and the week start, in the range 0 to
   * daysInWeek - 1. A firstDayOfWeek of 0 or less falls back to the calendar's own first day.
   */
  public final int getFirstDayOffset() {
    int weekStart;
    int firstDayOfWeek = constraints.firstDayOfWeek;
    Month month = this.month;
    Calendar calendar = month.calendar;
    if (firstDayOfWeek <= 0) {
      weekStart = calendar.getFirstDayOfWeek();
    } else {
      weekStart = firstDayOfWeek;
    }
    int offset = calendar.get(Calendar.DAY_OF_WEEK) - weekStart;
    // For example, weekday Monday (2) with week start Saturday (7) gives -5, which wraps to 2 with
    // a 7-day week.
    if (offset < 0) {
      return offset + month.daysInWeek;
    }
    return offset;
  }

  @Override
  public final int getCount() {
    return MAX_CELLS;
  }

  @Override
  public final Long getItem(int position) {
    // Positions before the offset or past the last day have no date, so they return null.
    if (position < getFirstDayOffset() || position > getLastPositionInMonth()) {
      return null;
    }
    // For example, offset 3 and position 5 give day 3.
    int day = position - getFirstDayOffset() + 1;
    Month month = this.month;
    // The day is set on a copy so the Month's own calendar is not changed.
    Calendar copy = CalendarUtils.getCopy(month.calendar);
    copy.set(Calendar.DAY_OF_MONTH, day);
    return copy.getTimeInMillis();
  }

  @Override
  public final long getItemId(int position) {
    // Row index: with 7 days per week, positions 0 to 6 map to 0 and 7 to 13 map to 1. Because it
    // depends only on position, it stays stable as hasStableIds promises.
    return (long) (position / this.month.daysInWeek);
  }

  public final int getLastPositionInMonth() {
    // Offset plus days minus one. For example, offset 2 and 30 days give position 31.
    return getFirstDayOffset() + this.month.daysInMonth - 1;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Context context = parent.getContext();
    // The decorator is created once, on the first cell bound.
    if (this.todayDecorator == null) {
      this.todayDecorator = new ModelFileStore(context);
    }
    TextView view = (TextView) convertView;
    // A given convertView is reused. Otherwise a cell is inflated without attaching it to parent,
    // since the adapter view adds it.
    if (convertView == null) {
      view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day, parent, false);
    }
    int day = position - getFirstDayOffset();
    // Cells outside the month are hidden with GONE and disabled, so they take no space or
    // clicks.
    if (day < 0 || day >= month.daysInMonth) {
      view.setVisibility(View.GONE);
      view.setEnabled(false);
    } else {
      int dayNumber = day + 1;
      view.setTag(month);
      Locale locale = view.getResources().getConfiguration().locale;
      // Formats with the view's locale so the digits follow it.
      view.setText(String.format(locale, "%d", Integer.valueOf(dayNumber)));
      view.setVisibility(View.VISIBLE);
      view.setEnabled(true);
    }
    Long item = getItem(position);
    if (item != null && view != null) {
      view.getContext();
      CalendarUtils.getTodayCalendar().getTimeInMillis();
      throw null;
    }
    return view;
  }

  @Override
  public final boolean hasStableIds() {
    return true;
  }
}
