package com.moegirlviewer.api.page.bean

/** A page's content as the wiki API answers it. */
class PageContentResBean

/** A page's info as the wiki API answers it. */
class PageInfoResBean {
    class Query {
        class MapValue
    }
}
