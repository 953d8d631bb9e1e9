package app.editor

/** The editor's tool and filter list adapter under the name ActionClickListener uses. */
typealias ToolPanel = editor.ToolsAdapter
