package model

/** The toolbar figures of activity_main: how many memos there are and how many characters they hold. */
class MemoStatistics(val memoCount: Int, val charCount: Int)
