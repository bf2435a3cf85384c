/*
 * Lists the API calls whose responses can be cached, each with a primary verb and URL template, a
 * cache name and a file count. PROFILE also lists extra write methods. EndpointMatcher walks these
 * constants in declaration order to classify a request. CacheRegistry uses the name and file count
 * to build each endpoint's CacheEntryAdapter. Templates use {name} placeholders for single path
 * segments.
 */
package ru.belnorex.modules.network.cache2;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;

public enum CacheEndpoint {
    /**
     * Templates match as prefixes and the first constant that matches wins, so a longer template
     * must come before any template that is its prefix. A request for posts/member/categories-feed
     * also matches FEED_BY_SUB. A request for persons/categories would match PERSON if CATEGORIES
     * were declared later.
     */
    FEED("GET", "api/v2.0/posts/member/categories-feed", "main_feed", 40),
    FEED_BY_SUB("GET", "api/v2.0/posts/member", "feed", 40),
    FEED_BY_PERSON("GET", "api/v2.0/posts/person/{personId}", "person_feed", 40),
    FEED_BY_CATEGORY("GET", "api/v2.0/posts/category/{categoryId}", "category_feed", 40),
    CATEGORY("GET", "api/v2.0/persons/categories/{categoryId}/details", "category", 40),
    CATEGORIES("GET", "api/v2.0/persons/categories", "categories", 1),
    PERSON("GET", "api/v2.0/persons/{user_id}", "person", 40),
    CATEGORY_CHANNELS("GET", "api/v2.0/persons", "category_channels", 40),
    /**
     * PROFILE uses the varargs constructor, so its file count is 1. Its PUT and DELETE calls also
     * match PROFILE, so a successful response to one of them goes through the same profile cache
     * adapter as the GET.
     */
    PROFILE("GET", "api/v2.0/members/current", "profile", new ApiMethod("PUT", "api/v2.0/members/current/pic"),
            new ApiMethod("PUT", "api/v2.0/members/current"),
            new ApiMethod("PUT", "api/v2.0/members/by-social"),
            new ApiMethod("DELETE", "api/v2.0/members/by-social")),
    SUBSCRIBES("GET", "api/v2.0/subscriptions/list", "subscribes", 40),
    SUBSCRIBES_BY_CATEGORIES("GET", "api/v2.0/subscriptions/sources-by-categories", "subscribes_by_categories", 40),
    POST("GET", "api/v2.0/posts/by-id/{postId}", "post", 40),
    MEDIA("GET", "api/v2.0/posts/{postId}/media", "media", 40),
    CATEGORY_SUBSCRIBES("GET", "api/v2.0/subscriptions/categories", "category_subscribes", 1),
    FAVORITE("GET", "api/v2.0/likes/post/feed", "favorite", 40);

    private String name;
    private ApiMethod primaryMethod;
    private ApiMethod[] extraMethods;
    /**
     * Passed to CacheEntryAdapter, where a value of 1 selects a constant entry key and anything
     * larger hashes each request key.
     */
    private int fileCount;

    CacheEndpoint(String method, String url, String name, int fileCount) {
        this(new ApiMethod(method, url), name, fileCount);
    }

    CacheEndpoint(String method, String url, String name, ApiMethod... extra) {
        this(new ApiMethod(method, url), name, 1, extra);
    }

    CacheEndpoint(ApiMethod primaryMethod, String name, int fileCount, ApiMethod... extra) {
        // Any multi-file cache with extra methods is rejected. Because this runs in an enum
        // constructor, the exception makes the whole enum fail to initialize.
        if (extra.length > 0 && fileCount > 1) {
            throw new IllegalArgumentException("ExtraMethods supported only for cache with one file");
        }
        // CacheEntryAdapter uses the name as the file store key and as the constant entry key.
        this.name = name;
        this.primaryMethod = primaryMethod;
        this.extraMethods = extra;
        this.fileCount = fileCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getName() {
        return name;
    }

    public ApiMethod getPrimaryMethod() {
        return primaryMethod;
    }

    public ApiMethod[] getExtraMethods() {
        return extraMethods;
    }

    /**
     * Lombok generates getters and equals/hashCode over method and url, so two instances with the
     * same verb and template are equal.
     */
    @Getter
    @EqualsAndHashCode
    public static class ApiMethod {
        private String method;
        private String url;

        @ConstructorProperties({"method", "url"})
        public ApiMethod(String method, String url) {
            this.method = method;
            this.url = url;
        }

        @Override
        public String toString() {
            return "SimpleCacheInfo.ApiMethod(method=" + getMethod() + ", url=" + getUrl() + ")";
        }
    }
}
