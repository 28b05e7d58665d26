package listeners

/** A marketplace ad's listener. */
interface AdListener
