package app.callback

/** BitLabs' body for the reason a user left a survey. */
class ReasonBody(val reason: String)
