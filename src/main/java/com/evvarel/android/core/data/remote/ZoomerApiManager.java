/*
 * Builds one Retrofit proxy of the JSON API in the constructor, using OkHttp, Gson and the RxJava
 * 2 adapter, and forwards each public call to it unchanged. The returned Singles are cold: nothing
 * is sent until one is subscribed, and each subscription sends its own request. Because the
 * adapter is made with create(), the request runs on the subscribing thread, so callers need a
 * background scheduler on Android.
 */
package com.evvarel.android.core.data.remote;

import com.evvarel.android.BuildConfig;
import com.evvarel.android.core.models.ChannelResponse;
import com.evvarel.android.core.models.FeedResponse;
import com.evvarel.android.core.models.HomeInfoResponse;
import com.evvarel.android.core.models.PodcastFeedResponse;
import com.evvarel.android.core.models.RadioStationResponse;
import com.evvarel.android.core.models.ShowCategoryResponse;
import com.evvarel.android.core.models.ShowResponse;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Client of the app's remote API.
 */
public class ZoomerApiManager {

    /**
     * System property that points the app at another API host than BuildConfig.BASE_URL.
     */
    public static final String BASE_URL_PROPERTY = "zoomer.api.url";

    private final ZoomerApi api;

    public ZoomerApiManager() {
        // The system property is read only here, so setting it later does not move an existing
        // manager to another host.
        this(getBaseUrl());
    }

    public ZoomerApiManager(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in '/', so one is appended. A base
        // ending in /v1 becomes /v1/, and api/channels then resolves to /v1/api/channels. Each
        // manager gets its own OkHttpClient and so its own connection pool.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZoomerApi.class);
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);
    }

    public Single<ListResponse<ChannelResponse>> getChannels() {
        return api.getChannels();
    }

    public Single<FeedResponse> getFeed(String id) {
        return api.getFeed(id);
    }

    public Single<PodcastFeedResponse> getPodcastFeed(Long podcastId) {
        return api.getPodcastFeed(podcastId);
    }

    public Single<FeedResponse> getFeaturedShows() {
        return api.getFeaturedShows();
    }

    public Single<HomeInfoResponse> getHomeInfo() {
        return api.getHomeInfo();
    }

    public Single<RadioStationResponse> getParentRadioStations() {
        return api.getParentRadioStations();
    }

    public Single<ShowResponse> getShow(Long showId) {
        return api.getShow(showId);
    }

    public Single<ListResponse<ShowCategoryResponse>> getShowCategories() {
        return api.getShowCategories();
    }

    public Single<ListResponse<ShowResponse>> getShowsByCategory(String category) {
        return api.getShowsByCategory(category);
    }

    /**
     * The paths have no leading '/', so they resolve under the base URL's path instead of the host
     * root.
     */
    interface ZoomerApi {
        @GET("api/channels")
        Single<ListResponse<ChannelResponse>> getChannels();

        @GET("api/feeds/{id}")
        Single<FeedResponse> getFeed(@Path("id") String id);

        @GET("api/podcasts/{id}/feed")
        Single<PodcastFeedResponse> getPodcastFeed(@Path("id") Long podcastId);

        @GET("api/home/featured")
        Single<FeedResponse> getFeaturedShows();

        @GET("api/home")
        Single<HomeInfoResponse> getHomeInfo();

        @GET("api/radio/stations")
        Single<RadioStationResponse> getParentRadioStations();

        @GET("api/shows/{id}")
        Single<ShowResponse> getShow(@Path("id") Long showId);

        @GET("api/categories")
        Single<ListResponse<ShowCategoryResponse>> getShowCategories();

        /**
         * A null category drops the parameter, so the request goes to plain api/shows; a value
         * such as Comedy Shows is sent percent-encoded.
         */
        @GET("api/shows")
        Single<ListResponse<ShowResponse>> getShowsByCategory(@Query("category") String category);
    }
}
