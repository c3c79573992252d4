/*
 * Builds a channel's schedule: the feeds for today's weekday and the next weekday are fetched and
 * flattened into one ordered list of media. Each item gets a start time laid end to end from local
 * midnight, and only items that are live or upcoming are kept.
 */
package com.evvarel.android.util;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedRepository;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class ChannelUtils {

    public static Single<List<Media>> getPlaylistForChannel(FeedRepository feedRepository, Channel channel) {
        Preconditions.checkNotNull(feedRepository);
        Preconditions.checkNotNull(channel);

        // Get the playlist for the current day and the next day.
        int dayOfWeek = GeneralUtils.getDayOfWeek();
        // Weekdays run 1 to 7, so Saturday (7) wraps to Sunday (1).
        int nextDayOfWeek = GeneralUtils.getNextDayOfWeek(dayOfWeek);
        // concat subscribes to the next day's stream only after today's completes, so today's
        // items come first, which the running start time below depends on.
        return Flowable.concat(
                getChannelMediaStreamForDay(feedRepository, channel, dayOfWeek),
                getChannelMediaStreamForDay(feedRepository, channel, nextDayOfWeek))
                .toList()
                .map(items -> {
                    // Start times accumulate from midnight today in the default time zone: with
                    // durations of 1800 and 3600 seconds the first three items start at 00:00,
                    // 00:30 and 01:30. A null duration counts as zero, so the next item shares
                    // that start.
                    Long startTime = new DateTime().withTimeAtStartOfDay().getMillis();
                    // iterate playlist to add the correct start milliseconds
                    for (Media media : items) {
                        media.setStartTime(startTime);
                        long durationInSeconds = (media.getDuration() != null) ? media.getDuration() : 0;
                        startTime += TimeUnit.SECONDS.toMillis(durationInSeconds);
                    }
                    return items;
                })
                .map(playlistItems -> {
                    // only return the "now live" and "upcoming" media items
                    List<Media> newList = new ArrayList<>();
                    for (Media media : playlistItems) {
                        // The live and upcoming checks run against the start times set in the
                        // previous step.
                        if (media.isUpcoming() || media.isNowLive()) {
                            newList.add(media);
                        }
                    }
                    return newList;
                });
    }

    public static Flowable<Media> getChannelMediaStreamForDay(FeedRepository feedRepository,
                                                              Channel channel,
                                                              int dayOfWeek) {
        Preconditions.checkNotNull(feedRepository);
        Preconditions.checkNotNull(channel);

        // Each weekday has its own feed id; concatMap expands each feed's playlist into single
        // items while keeping feed order.
        return feedRepository.getFeed(channel.getFeedId(dayOfWeek))
                .map(Feed::getPlaylist)
                .concatMap(Flowable::fromIterable);
    }
}
