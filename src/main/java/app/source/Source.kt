package app.source

/** Where a setting's value comes from (a default, the device, the server): what Settings.getSource gives. */
interface Source
