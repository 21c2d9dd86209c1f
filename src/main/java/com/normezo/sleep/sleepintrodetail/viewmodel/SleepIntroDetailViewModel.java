/*
 * Holds one SleepIntroDetailVo in detailData and derives each screen value from it with
 * Transformations.map, so one setDetail call refreshes the sections, value parts, label, caption,
 * note and references together. Because map is backed by a MediatorLiveData, each mapping runs
 * only while its result has an active observer and detailData holds a value; until setDetail is
 * called, every derived LiveData stays empty. Text is read from string and plural resources
 * through the context from AppContextHolder. trackDetailClick is separate from this flow: the
 * caller passes it a detail, and it sends an analytics event for three of the types.
 */
package com.normezo.sleep.sleepintrodetail.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppContextHolder;
import unnamed.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SleepDetailType;
import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo;
import unnamed.IntroItem;
import unnamed.TimeUtils;

/** Provides information about a sleep detail type. */
public final class SleepIntroDetailViewModel extends ViewModel {

  /**
   * Source for every mapped LiveData below. It is public and mutable, but setDetail is the path
   * that rejects a null detail before storing it.
   */
  public MutableLiveData<SleepIntroDetailVo>
  detailData = new MutableLiveData<>();

  /**
   * Rebuilds the ordered title/info list for the detail's type each time a new detail is set; a
   * type with no matching case gives an empty list.
   */
  public final LiveData<List<IntroItem>>
  sections = Transformations
    .map(detailData, it -> getSleepIntroSections(it.type));

  /**
   * Usually a two-element number/unit pair; for example, a DEEP value of 23 becomes {"23", "%"}.
   * The array is empty for a type with no matching case, so a reader must not assume index 1
   * exists.
   */
  public final LiveData<String[]>
  valueParts = Transformations
    .map(detailData, it -> {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      return transform(it);
    });

  /**
   * Passes the detail's valueLabel through unchanged, with no lookup or fallback.
   */
  public final LiveData<Integer>
  labelRes = Transformations
    .map(detailData, it -> it.valueLabel);

  /**
   * Passes the detail's caption through unchanged.
   */
  public final LiveData<String>
  caption = Transformations
     .map(detailData, it -> it.caption);

  /**
   * Passes the note through transform1, which null-checks only the detail itself.
   */
  public final LiveData<String>
  note = Transformations
    .map(detailData, it -> {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      return transform1(it);
    });

  /**
   * The result depends only on whether the type is DURATION; the value and other fields play no
   * part.
   */
  public final LiveData<String> references = Transformations
    .map(detailData, it -> transform2(it.type));

  public final LiveData<List<IntroItem>> getSections() {
    return this.sections;
  }

  public final LiveData<String[]> getValueParts() {
    return this.valueParts;
  }

  public final LiveData<Integer> getLabelRes() {
    return this.labelRes;
  }

  public final LiveData<String> getNote() {
    return this.note;
  }

  public final LiveData<String> getReferences() {
    return this.references;
  }

  /**
   * LiveData.setValue must run on the main thread and notifies observers at once. Each mapping
   * then recomputes from this detail, replacing all earlier derived values.
   */
  public final void setDetail(SleepIntroDetailVo detailVo) {
    Intrinsics.checkNotNullParameter(detailVo, "detailVo");
    this.detailData.setValue(detailVo);
  }

  public final LiveData<String> getCaption() {
    return this.caption;
  }

  /**
   * Chooses the shown number and unit by type. DEEP, LIGHT and REM show the raw value with "%".
   * AWAKE shows the value with a plural count unit. DURATION has TimeUtils split the value into
   * parts. ONSET and LATENCY show a formatted time offset with an empty unit. No value is
   * range-checked here.
   */
  private static String[] transform(final SleepIntroDetailVo detail) {
    Intrinsics.checkNotNullParameter(detail, "detail");

    final Context context = AppContextHolder.getContext();
    String[] parts;
    switch (detail.type) {
      case DEEP:
      case LIGHT:
      case REM:
        parts = new String[]{String.valueOf(detail.value), "%",};
        break;
      case AWAKE:
        // The plural form is chosen by the value itself. A null value counts as 0, so the lookup
        // never unboxes null; for example, a value of 1 selects the "one" form in locales that
        // have it.
        final String format = context.getResources().getQuantityString( R.plurals.sleep_count_unit,
          detail.value != null ? detail.value : 0);
        parts = new String[]{String.valueOf(detail.value), format,};
        break;
      case DURATION:
        final Integer duration = detail.value;
        // With no duration, a "- -" placeholder and an empty unit keep the pair at two elements.
        parts = duration != null ? TimeUtils.formatDurationParts(duration, context)
          : new String[]{"- -", "",};
        break;
      case ONSET:
      case LATENCY:
        parts = new String[]{String.valueOf(detail.value != null ? AppUtils
          .formatTimeOffset(detail.value) : null), "",};
        break;
      default:
        // Any other type gets an empty array, not a placeholder pair.
        parts = new String[0];
    }
    return parts;
  }

  /**
   * Each case appends its sections in display order: three for REM, two for each other listed
   * type, none by default. Several resources are shared across types.
   * sleep_intro_light_section_2_info_for_hollywood feeds LIGHT, AWAKE, ONSET and LATENCY. The deep
   * section 2 title and info feed DEEP, ONSET and LATENCY. Editing one of these strings changes
   * every screen that uses it.
   */
  private static List<IntroItem> getSleepIntroSections(final SleepDetailType type) {
    Intrinsics.checkNotNullParameter(type, "type");

    final Context context = AppContextHolder.getContext();
    final List<IntroItem> sections = new ArrayList<>();
    switch (type) {
      case DEEP:
        String string = context.getString(R.string.sleep_intro_deep_section_1_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…tro_deep_section_1_title)");
        String string2 = context.getString(R.string.sleep_intro_deep_section_1_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string2,
          "context.getString(R.stri…ion_1_info_for_hollywood)");
        // IntroItem takes the title first and the info text second; each pair below follows that
        // order.
        final IntroItem sleepIntroSection = new IntroItem(string, string2);
        sections.add(sleepIntroSection);
        string = context.getString(R.string.sleep_intro_deep_section_2_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…tro_deep_section_2_title)");
        string2 = context.getString(R.string.sleep_intro_deep_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string2,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection2 = new IntroItem(string, string2);
        sections.add(sleepIntroSection2);
        break;
      case LIGHT:
        String string1 = context.getString(R.string.sleep_intro_light_section_1_title);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.stri…ro_light_section_1_title)");
        String string3 = context.getString(R.string.sleep_intro_light_section_1_info);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…tro_light_section_1_info)");
        final IntroItem sleepIntroSection3 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection3);
        string1 = context.getString(R.string.sleep_intro_light_section_2_title_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string1,
          "context.getString(R.stri…on_2_title_for_hollywood)");
        string3 = context.getString(R.string.sleep_intro_light_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection4 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection4);
        break;
      case REM:
        string1 = context.getString(R.string.sleep_intro_rem_section_1_title);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.stri…ntro_rem_section_1_title)");
        string3 = context.getString(R.string.sleep_intro_rem_section_1_info);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…intro_rem_section_1_info)");
        final IntroItem sleepIntroSection5 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection5);
        string1 = context.getString(R.string.sleep_intro_rem_section_2_title);
        Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.stri…ntro_rem_section_2_title)");
        string3 = context.getString(R.string.sleep_intro_rem_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection6 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection6);
        string1 = context.getString(R.string.sleep_intro_rem_section_3_title_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string1,
          "context.getString(R.stri…on_3_title_for_hollywood)");
        string3 = context.getString(R.string.sleep_intro_deep_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection7 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection7);
        break;
      case AWAKE:
        string1 = context.getString(R.string.sleep_intro_awake_section_1_title_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string1,
          "context.getString(R.stri…on_1_title_for_hollywood)");
        string3 = context.getString(R.string.sleep_intro_awake_section_1_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_1_info_for_hollywood)");
        final IntroItem sleepIntroSection8 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection8);
        string1 = context.getString(R.string.sleep_intro_awake_section_2_title_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string1,
          "context.getString(R.stri…on_2_title_for_hollywood)");
        string3 = context.getString(R.string.sleep_intro_light_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection9 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection9);
        break;
      // Only DURATION draws both of its sections from duration-specific resources.
      case DURATION:
      string1 = context.getString(R.string.sleep_intro_duration_section_1_title);
      Intrinsics.checkNotNullExpressionValue(string1,
        "context.getString(R.stri…duration_section_1_title)");
      string3 = context.getString(R.string.sleep_intro_duration_section_1_info);
      Intrinsics.checkNotNullExpressionValue(string3,
        "context.getString(R.stri…_duration_section_1_info)");
      sections.add(new IntroItem(string1, string3));
      string1 = context.getString(R.string.sleep_intro_duration_section_2_title);
      Intrinsics.checkNotNullExpressionValue(string1,
        "context.getString(R.stri…duration_section_2_title)");
      string3 = context.getString(R.string.sleep_intro_duration_section_2_info);
      Intrinsics.checkNotNullExpressionValue(string3,
        "context.getString(R.stri…_duration_section_2_info)");
      sections.add(new IntroItem(string1, string3));
        break;
      // ONSET and LATENCY build the same second item from the deep section 2 resources. They
      // differ only in the first title: ONSET uses the light section 2 title and LATENCY uses the
      // awake section 2 title.
      case ONSET:
        string1 = context.getString(R.string.sleep_intro_light_section_2_title_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string1,
          "context.getString(R.stri…on_2_title_for_hollywood)");
        string3 = context.getString(R.string.sleep_intro_light_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection10 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection10);
        string1 = context.getString(R.string.sleep_intro_deep_section_2_title);
        Intrinsics.checkNotNullExpressionValue(string1,
          "context.getString(R.stri…tro_deep_section_2_title)");
        string3 = context.getString(R.string.sleep_intro_deep_section_2_info_for_hollywood);
        Intrinsics.checkNotNullExpressionValue(string3,
          "context.getString(R.stri…ion_2_info_for_hollywood)");
        final IntroItem sleepIntroSection11 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection11);
        break;
    case LATENCY:
      string1 = context.getString(R.string.sleep_intro_awake_section_2_title_for_hollywood);
      Intrinsics.checkNotNullExpressionValue(string1,
        "context.getString(R.stri…on_2_title_for_hollywood)");
      string3 = context.getString(R.string.sleep_intro_light_section_2_info_for_hollywood);
      Intrinsics.checkNotNullExpressionValue(string3,
        "context.getString(R.stri…ion_2_info_for_hollywood)");
        IntroItem sleepIntroSection12 = new IntroItem(string1, string3);
        sections.add(sleepIntroSection12);
    string1 = context.getString(R.string.sleep_intro_deep_section_2_title);
    Intrinsics.checkNotNullExpressionValue(string1,
      "context.getString(R.stri…tro_deep_section_2_title)");
    string3 = context.getString(R.string.sleep_intro_deep_section_2_info_for_hollywood);
    Intrinsics.checkNotNullExpressionValue(string3,
      "context.getString(R.stri…ion_2_info_for_hollywood)");
    // Reassigning the variable does not affect the item already added, because the list holds its
    // own reference to the first IntroItem.
    sleepIntroSection12 = new IntroItem(string1, string3);
    sections.add(sleepIntroSection12);
      break;
    // Unlisted types fall through to an empty list instead of throwing.
    default:
     break;
  }
  // A new list is built on each call, so a later detail never changes a list that was already
  // emitted.
  return sections;
}

  /**
   * Returns the note field as stored; whatever the detail carries, including an empty string,
   * reaches observers unchanged.
   */
  private static String transform1(final SleepIntroDetailVo detail) {
    Intrinsics.checkNotNullParameter(detail, "detail");
    return detail.note;
  }

  /**
   * DURATION gets its own references text. Every other type shares the general sleep references,
   * including types for which getSleepIntroSections builds no sections.
   */
  private static String transform2(final SleepDetailType type) {
    Intrinsics.checkNotNullParameter(type, "type");

    final Context context = AppContextHolder.getContext();
    // The resource id is picked first so a single getString call serves both branches.
    final int res = type == SleepDetailType.DURATION ? R.string
      .sleep_intro_duration_references : R.string.sleep_intro_sleep_references;
    final String string6 = context.getString(res);
    Intrinsics.checkNotNullExpressionValue(string6, "context.getString(when (…ences\n        }\n        )");
    return string6;
  }

  /**
   * Maps only DEEP, LIGHT and AWAKE to event names. Any other type leaves the name empty and sends
   * nothing. The detail is passed in rather than read from detailData, so tracking works even
   * before setDetail has been called.
   */
  public final void trackDetailClick(final SleepIntroDetailVo detailVo) {
    Intrinsics.checkNotNullParameter(detailVo, "detailVo");

    String event;
    switch (detailVo.type) {
      case DEEP:
        event = "DETAIL_DEEP";
        break;
      case LIGHT:
        event = "DETAIL_LIGHT";
        break;
      case AWAKE:
        event = "DETAIL_AWAKE";
        break;
      default:
        event = "";
    }
    // TextUtils.isEmpty is true for null or empty text, so the default branch never reaches
    // Analytics.track.
    if (!TextUtils.isEmpty(event)) {
      Analytics.track(event);
    }
  }
}
