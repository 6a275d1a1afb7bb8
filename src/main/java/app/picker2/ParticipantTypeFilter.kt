package app.picker2

/** Which kinds of site participant the picker lists: users, groups or both (its tabs). */
class ParticipantTypeFilter {
    var usersVisible = true
    var groupsVisible = true
}
